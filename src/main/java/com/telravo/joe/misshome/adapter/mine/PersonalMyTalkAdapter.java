/*
 * List adapter for a user's own talk posts. Each row shows the author's avatar, name and text,
 * plus a square grid of the post's thumbnail images. convert binds the header fields through the
 * holder's chained setters, then installs a new SquareViewAdapter on the row's grid that reads
 * from the same Talk. Tapping a grid image fills a bundle with a photo list and opens the photo
 * browse screen.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.talk.Talk;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.photo.SquareGridView;
import com.telravo.joe.core.widget.photo.SquareViewAdapter;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalMyTalkAdapter extends AdapterEnhancedBase<Talk> {


    public PersonalMyTalkAdapter(Context mContext, int[] mLayoutId) {
        super(mContext, mLayoutId);
    }

    public PersonalMyTalkAdapter(Context mContext, int[] mLayoutId, List<Talk> mList) {
        super(mContext, mLayoutId, mList);
    }

    @Override
    protected void convert(ViewHolderHelper holder, final Talk talk) {
        super.convert(holder, talk);
        // talk is declared final so the anonymous grid adapter below can keep reading it after
        // convert returns.
        holder.setImageFromUrl(R.id.user_logo, talk.head_image_url)
                .setText(R.id.user_name, talk.real_name)
                .setText(R.id.tv_msg, talk.content);
        SquareGridView gv = (SquareGridView) holder.retrieveView(R.id.sg);
        // A new grid adapter is created on every bind. A recycled row's grid therefore draws the
        // current talk's images, not those of the talk it showed before.
        gv.setAdapter(new SquareViewAdapter<Talk>() {

            @Override
            public int getCount() {
                // A null image list counts as zero images, which keeps the grid empty instead of
                // failing.
                return talk.userTalkImages != null ? talk.userTalkImages.size() : 0;
            }

            @Override
            public String getImageUrl(int position) {
                // Reads the list without a null check, so it relies on callers staying below
                // getCount, which is 0 whenever the list is null.
                return talk.userTalkImages.get(position).small_image_url;
            }

            @Override
            public void onItemClick(View v, int position, Talk t) {
                // Opens a fixed set of sample photos, independent of the clicked item
                List<String> imgUrls = new ArrayList<String>();
                imgUrls.add("http://pic2.to8to.com/case/1601/20/20160120_19c30ab87375e8ca9d15k875mpl1o1dh_sp.jpg");
                imgUrls.add("http://pic2.to8to.com/case/1601/20/20160120_191cd5e89636fd94d291jjzox7l16end_sp.jpg");
                imgUrls.add("http://pic2.to8to.com/case/1601/20/20160120_6aa5658435fa1e9a3c432ijlkbl1469i_sp.jpg");
                imgUrls.add("http://pic2.to8to.com/case/1601/19/20160119_203b8998bb8eaf03bcbfj7b9ajl1zeio_sp.jpg");


                Bundle bundle = new Bundle();
                // The list is cast to Serializable only to fit putSerializable. The object is an
                // ArrayList, which implements Serializable, so the cast holds at run time.
                bundle.putSerializable("photo_list_intent_flag", (Serializable) imgUrls);

                // The anonymous class navigates through the enclosing adapter's context, because
                // the grid adapter has no context of its own.
                Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
            }
        });
    }
}
