/*
 * Shows a grid of photos that Glide loads from local paths, and lets the user toggle each photo's
 * selection by tapping its select icon, up to maxLimit picks. The picks live in seleteImages, one
 * list shared by all rows and read back through getSeleteImages. Each bind installs a fresh click
 * listener and redraws the icon and tint from that list, so recycled cells show the current state.
 * setImages and setSeleteImages refresh the grid; setMaxLimit does not, so a new limit only
 * affects later taps.
 */
package com.telravo.joe.core.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telravo.joe.misshome.R;
import com.telravo.joe.core.model.biz.diary.Photo;

import java.util.ArrayList;

public class PhotoImageAdapter extends BaseAdapter {


    /**
     * Default cap of 9 picks; taps beyond the cap are ignored without any feedback.
     */
    public int maxLimit = 9;
    private Context context;
    private ArrayList<Photo> images = new ArrayList<Photo>();
    /**
     * Membership is checked with contains and remove, so it depends on how Photo defines equality.
     */
    ArrayList<Photo> seleteImages = new ArrayList();

    public PhotoImageAdapter(Context c) {
        context = c;
    }

    public PhotoImageAdapter(Context context, ArrayList<Photo> imageUrls) {
        this.context = context;
        this.images = imageUrls;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public ArrayList<Photo> getSeleteImages() {
        return seleteImages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view; otherwise the cached holder
        // is taken from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grid_image_layout, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imageview);
            holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Photo photo = images.get(position);
        // The stored path is prefixed with a file scheme so that Glide loads it as a local file.
        Glide.with(context).load("file:///" + images.get(position).getImagePath()).into(holder.imageView);
        // Final copy so the anonymous listener can reach this cell's views.
        final ViewHolder viewHolder = holder;
        // The listener is replaced on every bind, so it always captures the photo now shown in
        // this cell rather than a recycled one.
        holder.img_select.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (seleteImages.contains(photo)) {
                    seleteImages.remove(photo);
                    viewHolder.img_select.setImageResource(R.drawable.picture_unselected);
                    viewHolder.imageView.setColorFilter(null);
                } else {
                    // Once the cap is reached, tapping an unselected photo changes nothing;
                    // removing a pick always works.
                    if (seleteImages.size() < maxLimit) {
                        seleteImages.add(photo);
                        viewHolder.img_select.setImageResource(R.drawable.pictures_selected);
                        viewHolder.imageView.setColorFilter(Color.parseColor("#70000000"));
                    }
                }

            }
        });
        // This restores the icon and tint from the selection list, because a recycled view may
        // still show another photo's state.
        if (seleteImages.contains(photo)) {
            holder.img_select.setImageResource(R.drawable.pictures_selected);
            holder.imageView.setColorFilter(Color.parseColor("#70000000"));
        } else {
            holder.img_select.setImageResource(R.drawable.picture_unselected);
            holder.imageView.setColorFilter(null);
        }
        return convertView;
    }


    public void setImages(ArrayList<Photo> imageUrls) {
        this.images = imageUrls;
        notifyDataSetChanged();
    }

    public void setMaxLimit(int maxLimit) {
        // No refresh here; the value is only read on the next tap.
        this.maxLimit = maxLimit;
    }

    public void setSeleteImages(ArrayList<Photo> seleteImages) {
        // The caller's list is kept by reference, so later taps add to and remove from that same
        // list.
        this.seleteImages = seleteImages;
        notifyDataSetChanged();
    }
}
