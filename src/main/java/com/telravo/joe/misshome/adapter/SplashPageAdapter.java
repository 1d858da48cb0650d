/*
 * Serves a fixed run of four full-screen splash images to a ViewPager, one drawable per page. Only
 * the final page reacts to a tap, which opens the home tab screen. Each page is a freshly inflated
 * view that is added to and removed from the container directly.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;

public class SplashPageAdapter extends PagerAdapter {

    Context mContext;

    /**
     * Page order follows this array. getCount and the last-page test both use its length, so an
     * appended image becomes the new tap target.
     */
    private int[] mImageResArray = {R.drawable.splash01, R.drawable.splash02, R.drawable.splash03, R.drawable.start01};

    public SplashPageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImageResArray.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing the container with attachToRoot false applies the layout's own parameters while
        // leaving the attach to the addView call below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_splash_item, container, false);
        ImageView imageView = ButterKnife.findById(view, R.id.splash_item_art);
        imageView.setImageResource(mImageResArray[position]);
        // Only the last page leads on to the home screen
        if (position == mImageResArray.length - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.navigate(mContext, null, HomeTabbarActivity.class, true);
                }
            });
        } else {
            // Pages other than the last get no click handler, so tapping them does nothing.
            imageView.setOnClickListener(null);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity because instantiateItem returns the page view itself.
        return view == object;
    }
}
