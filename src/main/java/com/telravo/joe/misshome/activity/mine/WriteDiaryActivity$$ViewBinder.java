/*
 * Binds the diary-writing screen's four views into the target's fields and clears them again. bind
 * looks up each view by resource id through the supplied finder and casts it to the field's type.
 * Because findRequiredView is used, a missing view makes binding fail, and the failure names the
 * field. unbind sets the same four fields back to null.
 */
package com.telravo.joe.misshome.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.misshome.R;

/**
 * @param <T> The activity type
 */
public class WriteDiaryActivity$$ViewBinder<T extends WriteDiaryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once the layout is inflated. Each lookup passes the field's description so a failure
     * names the missing view, and a view of the wrong class fails in castView rather than later in
     * the activity.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // View with supplied name
        target.mGridViewEx =
                (ExpandableHeightGridView) finder.castView((View) finder
                        .findRequiredView(source, R.id.gridview, "field 'mGridViewEx'"), R.id.gridview,
                        "field 'mGridViewEx'");

        // View with supplied name
        target.tv_decorate_phrase =
                (TextView) finder.castView((View) finder
                        .findRequiredView(source, R.id.tv_decorate_phrase, "field 'tv_decorate_phrase'"),
                        R.id.tv_decorate_phrase, "field 'tv_decorate_phrase'");

        // View with supplied name
        target.tv_write_date =
                (TextView) finder.castView((View) finder
                        .findRequiredView(source, R.id.tv_write_date, "field 'tv_write_date'"), R.id.tv_write_date,
                        "field 'tv_write_date'");

        // View with supplied name
        target.et_diary_content =
                (EditText) finder.castView((View) finder
                        .findRequiredView(source, R.id.et_diary_content, "field 'et_diary_content'"),
                        R.id.et_diary_content, "field 'et_diary_content'");
    }

    /**
     * Clears exactly the four fields that bind assigned, so the activity stops holding those view
     * references after it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mGridViewEx = null;
        target.tv_decorate_phrase = null;
        target.tv_write_date = null;
        target.et_diary_content = null;
    }
}
