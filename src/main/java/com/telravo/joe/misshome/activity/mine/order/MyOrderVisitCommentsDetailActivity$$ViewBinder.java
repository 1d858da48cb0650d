/*
 * Binds the activity's image ListView: bind looks up the required view by id in the source and
 * stores it in the target field, and unbind sets that field back to null.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class MyOrderVisitCommentsDetailActivity$$ViewBinder<T extends MyOrderVisitCommentsDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        // findRequiredView fails, naming this field, when the source has no view with this id.
        target.comment_img_listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.comment_img_listview, "field 'comment_img_listview'"), R.id.comment_img_listview, "field 'comment_img_listview'");

    }

    @Override
    public void unbind(T target){
        target.comment_img_listview = null;

    }
}
