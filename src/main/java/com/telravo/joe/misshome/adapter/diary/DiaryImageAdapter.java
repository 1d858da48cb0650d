/*
 * Drives a photo-picking grid built from the Photo list given to setImages. While there are fewer
 * photos than maxLimit, a trailing add-photo cell is shown that calls IAddPhotoListener. Uploaded
 * photos load from their cloud URL and others from their local path through Glide. Tapping a photo
 * wraps every photo in a DiaryImage and opens UserTalkPhotoBrowseActivity at that index.
 * Long-pressing opens a dialog whose delete button removes that photo from the list and refreshes
 * the grid.
 */
package com.telravo.joe.misshome.adapter.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.listener.IAddPhotoListener;

import java.util.ArrayList;

public class DiaryImageAdapter extends BaseAdapter {

    ArrayList<Photo> images= new ArrayList<>();

    /**
     * This is the most photos the grid accepts before the add cell disappears; callers can change
     * it through setMaxLimit.
     */
    private int maxLimit = 9;

    Activity context;

    IAddPhotoListener iAddPhotoListener;

    public DiaryImageAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Example with maxLimit 9: 3 photos give 4 cells, the last being the add cell. 9 or more
        // photos give exactly images.size() cells, so no add cell is shown.
        return images.size() >= maxLimit ? images.size() : images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        convertView  = LayoutInflater.from(context).inflate(R.layout.item_grid_diary_image,null);

        ImageView view = (ImageView)convertView.findViewById(R.id.image_view);

        view.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only the extra cell counted in getCount satisfies position >= images.size(); the size
        // check matches the condition used there.
        if (position >= images.size() && images.size() < maxLimit) {
            view.setImageResource(R.drawable.ic_add_photo);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iAddPhotoListener != null)
                        iAddPhotoListener.addPhotoClicked();
                }
            });

            // The long-click handler is cleared so the add cell never opens the delete dialog.
            view.setOnLongClickListener(null);
        } else {
            // The photo's upload state decides the source: the cloud URL once uploaded, otherwise
            // the local file path turned into a file URI by the prefix.
            if (images.get(position).isUploadSuccess()) {
                ImageLoadUtil.loadWithGlide(context,images.get(position).getCloudImageUrl(),view);
            } else {
                Glide.with(context).load("file:///" + images.get(position).getImagePath()).into(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is rebuilt from all photos at click time, so the passed index
                    // points at the tapped photo.
                    ArrayList<DiaryImage> cloudImages =new ArrayList<>();
                    for(Photo photo:images){
                        DiaryImage image=new DiaryImage();
                        image.photo=photo;
                        cloudImages.add(image);
                    }
                    Bundle bundle=new Bundle();
                    // The browse screen reads the image list and the start index under these two
                    // keys, the same keys WorkSiteListAdapter uses.
                    bundle.putSerializable("pojo_intent_flag",cloudImages);
                    bundle.putInt("int_intent_flag",position);
                    Navigator.navigate(context,bundle, UserTalkPhotoBrowseActivity.class);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The keyboard is hidden first so it does not cover the dialog.
                    HmUtil.hideKeyboard(context);

                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_dialog_photo_delete, null);

                    final AlertDialog dialog = new AlertDialog.Builder(context)
                                                                .setView(inflate)
                                                                .show();
                    dialog.show();

                    TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);

                    TextView tvDelete = (TextView) inflate.findViewById(R.id.tv_dialog_delete);

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // This removes the item at the position captured when the cell was
                            // bound, then rebinds the grid so positions shift down. Example:
                            // deleting index 1 of 3 photos leaves 2 photos and 3 cells, because
                            // the add cell returns below the limit.
                            images.remove(position);
                            notifyDataSetChanged();
                        }
                    });

                    return true;
                }
            });
        }
        return convertView;
    }

    /**
     * The list is kept by reference, so deletions in the dialog also change the caller's list.
     */
    public void setImages(ArrayList<Photo> images) {
        this.images= images;
        notifyDataSetChanged();
    }

    /**
     * This does not refresh the grid; the new limit takes effect on the next redraw.
     */
    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    static class ViewHolder {
        ImageView imageView;
    }

    public void setiAddPhotoListener(IAddPhotoListener iAddPhotoListener) {
        this.iAddPhotoListener = iAddPhotoListener;
    }
}
