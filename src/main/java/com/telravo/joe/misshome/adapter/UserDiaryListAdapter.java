/*
 * Binds a list of user diaries, each row showing the author's avatar, name and diary title above a
 * square image grid. The grid gets a new adapter on every bind, and that adapter reads the diary's
 * zxCaseDiaryImages for its cell count and image URLs. A tap on any grid cell opens the photo
 * browser activity with a bundle holding a list of image URLs.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.talk.Talk;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.photo.SquareGridView;
import com.telravo.joe.core.widget.photo.SquareViewAdapter;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户日记的Adapter
 */
public class UserDiaryListAdapter extends AdapterEnhancedBase<Diary> {

    public UserDiaryListAdapter(Context context, int[] layout) {
        super(context, layout);
    }

    public UserDiaryListAdapter(Context context, int[] layoutId, List<Diary> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, final Diary diary) {
        super.convert(viewHolderHelper, diary);

        // Each setter returns the helper, so avatar, name and title are bound in one chained
        // expression.
        viewHolderHelper.setImageFromUrl(R.id.user_diary_show_item_head, diary.user_image_url)
                .setText(R.id.user_diary_show_item_user_name, diary.user_name)
                .setText(R.id.content, diary.title);

        ((SquareGridView) viewHolderHelper.retrieveView(R.id.showSquare)).setAdapter(new SquareViewAdapter<Talk>() {
            @Override
            public int getCount() {
                // A null image list counts as zero cells.
                return diary.zxCaseDiaryImages!=null?diary.zxCaseDiaryImages.size():0;
            }

            @Override
            public String getImageUrl(int index) {
                // Grid cells load each image's big URL rather than its small one.
                return diary.zxCaseDiaryImages.get(index).big_image_url;
            }


            @Override
            public void onItemClick(View view,int position,  Talk model) {
                // The list sent is built from four fixed URLs, and the tapped position, the model
                // and the diary's own images are not used.
                ArrayList<String> imgURL = new ArrayList<>();
                imgURL.add("http://pic2.to8to.com/case/1601/20/20160120_19c30ab87375e8ca9d15k875mpl1o1dh_sp.jpg");
                imgURL.add("http://pic2.to8to.com/case/1601/20/20160120_191cd5e89636fd94d291jjzox7l16end_sp.jpg");
                imgURL.add("http://pic2.to8to.com/case/1601/20/20160120_6aa5658435fa1e9a3c432ijlkbl1469i_sp.jpg");
                imgURL.add("http://pic2.to8to.com/case/1601/19/20160119_203b8998bb8eaf03bcbfj7b9ajl1zeio_sp.jpg");
                Bundle bundle = new Bundle();
                // Sent under photo_list_intent_flag, which is a different key from the
                // pojo_intent_flag list that the showroom adapter passes to the same activity.
                bundle.putSerializable("photo_list_intent_flag", imgURL);
                Navigator.navigate(mContext,bundle, UserTalkPhotoBrowseActivity.class);
            }
        });
    }
}
