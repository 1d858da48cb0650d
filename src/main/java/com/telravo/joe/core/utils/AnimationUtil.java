/*
 * Builds an alpha fade for a view, attaches it and starts it right away.
 */
package com.telravo.joe.core.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtil {

    //fromAlpha 动画开始的透明度（0.0-1.0，0.0是完全透明，1.0是完全不透明）
//toAlpha 动画结束的透明度
//duration 动画播放时的时间
//View v可以是任何的继承View的类
    public static void animationWithAlpha(View v ,int fromAlpha, int toAlpha, int duration, Animation.AnimationListener listener){
        // The int alphas are widened to float, so only whole values such as 0 (transparent) and 1
        // (opaque) can be passed.
        AlphaAnimation animation=new AlphaAnimation(fromAlpha, toAlpha);
        if(listener!=null){
            animation.setAnimationListener(listener);
        }

        //设置动画播放时间，时间越小，动画播放越快，慢的时候能很明显的看到动画效果
        animation.setDuration(duration);
        //设置动画
        v.setAnimation(animation);
        //启动动画
        animation.start();
    }
}
