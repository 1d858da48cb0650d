/*
 * Shows the user's chosen photos in a grid, followed by an "add photo" tile while fewer than nine
 * are chosen. The adapter holds one list, `images`. `getCount` and `getView` both read it to
 * decide which cells are thumbnails and which is the add tile. Tapping the add tile calls the
 * registered `IAddPhotoListener`. A long press on a thumbnail opens a delete dialog. Confirming
 * removes that photo from the same list and redraws the grid.
 */
package com.telravo.joe.misshome.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.listener.IAddPhotoListener;

import java.util.ArrayList;

public class ChoosePhotoAdapter extends BaseAdapter{
    Activity context;
    IAddPhotoListener iAddPhotoListener;
    /**
     * Starts empty. `getImages` hands out this same list, so the caller sees removals made through
     * the delete dialog.
     */
    ArrayList<Photo> images = new ArrayList<>();

    public ArrayList<Photo> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list itself, not a copy. It must not be null, because `getCount` calls
     * `size()` on it.
     */
    public void setImages(ArrayList<Photo> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    public ChoosePhotoAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * For example, 3 photos give 4 cells, with the add tile at position 3. 9 photos give exactly 9
     * cells and no add tile.
     */
    @Override
    public int getCount() {
        // One extra cell for the "add photo" button until nine photos are chosen
        return images.size()>=9?images.size():images.size()+1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and `convertView` is ignored, so each cell starts
        // with no listeners from earlier use.
        convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_square_image, null);
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);

        // This is true only for the one cell just past the last photo. With 4 photos, that is
        // position 4.
        if(position >= images.size()&& images.size()<9){
            imageView.setImageResource(R.drawable.selectphoto);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iAddPhotoListener!=null){
                        iAddPhotoListener.addPhotoClicked();
                    }
                }
            });
            // The add tile has no delete action, so it takes no long press.
            imageView.setOnLongClickListener(null);
        }else{
            // The stored thumbnail path is turned into a file URI so that Glide loads it from
            // local storage.
            Glide.with(context).load("file:///"+images.get(position).getThumbPath()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Closes the soft keyboard before the confirmation dialog appears.
                    HmUtil.hideKeyboard(context);
                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_diary, null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).show();
                    dialog.show();
                    TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
                    TextView delete = (TextView) contentView.findViewById(R.id.delete);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // `position` is the index captured when this cell was built. Removing
                            // from the shared list and notifying rebuilds every cell with new
                            // indices. Deleting one of 9 photos leaves 8, which brings the add
                            // tile back as a ninth cell.
                            images.remove(position);
                            notifyDataSetChanged();
                        }
                    });

                    // Returning false leaves the long press unconsumed, so the empty click handler
                    // above may also run when the finger lifts.
                    return false;
                }
            });

        }

        return convertView;
    }

    /**
     * If this is never set, tapping the add tile does nothing.
     */
    public void setiAddPhotoListener(IAddPhotoListener iAddPhotoListener) {
        this.iAddPhotoListener = iAddPhotoListener;
    }

    static class ViewHolder {
        ImageView imageView;
    }


}
