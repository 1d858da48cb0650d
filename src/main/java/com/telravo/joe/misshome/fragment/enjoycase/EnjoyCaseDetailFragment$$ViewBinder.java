/*
 * Binds the fragment's free-submit button for ButterKnife: bind finds the view with that id in
 * source and casts it to Button, and unbind nulls the field again so the fragment stops holding
 * the view.
 */
package com.telravo.joe.misshome.fragment.enjoycase;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class EnjoyCaseDetailFragment$$ViewBinder<T extends EnjoyCaseDetailFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field text when the layout has no view with this
        // id.
        target.case_detail_free_submit_btn = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.case_detail_free_submit_btn, "field 'case_detail_free_submit_btn'"),
                R.id.case_detail_free_submit_btn, "field 'case_detail_free_submit_btn'");
    }

    @Override
    public void unbind(T target) {
        target.case_detail_free_submit_btn = null;
    }
}
