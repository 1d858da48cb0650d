/*
 * Star-shaped ImageView that flips a liked state when clicked. The flip runs inside the callback
 * given to Navigator.navigateNeedLogin together with LoginActivity. setLiked only sets the state
 * and icon, while a click-driven toggle also tells OnLikeListener the new state.
 */
package com.telravo.joe.misshome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.login.LoginActivity;

/**
 * 收藏按钮：未登录时先去登录，登录后切换收藏状态并通知 OnLikeListener
 */
public class CheckLoginLikeButton extends ImageView {

    private boolean mLiked;
    private Context mActivityContext;
    private OnLikeListener mOnLikeListener;

    public interface OnLikeListener {
        void liked(CheckLoginLikeButton likeButton);

        void unLiked(CheckLoginLikeButton likeButton);
    }

    public CheckLoginLikeButton(Context context) {
        this(context, null);
    }

    public CheckLoginLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This context is used for navigation until setActivityContext replaces it.
        mActivityContext = context;
        setLiked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateNeedLogin(mActivityContext, new ICallback() {
                    @Override
                    public void call() {
                        toggle();
                    }
                }, LoginActivity.class);
            }
        });
    }

    private void toggle() {
        // Example: with mLiked false, a click leads to setLiked(true) and then liked(this); the
        // next one to setLiked(false) and unLiked(this).
        setLiked(!mLiked);
        if (mOnLikeListener != null) {
            if (mLiked) {
                mOnLikeListener.liked(this);
            } else {
                mOnLikeListener.unLiked(this);
            }
        }
    }

    public void setActivityContext(Context context) {
        mActivityContext = context;
    }

    /**
     * Sets the state and icon without calling the listener, so showing a known state does not fire
     * liked or unLiked.
     */
    public void setLiked(boolean liked) {
        mLiked = liked;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mOnLikeListener = listener;
    }
}
