/*
 * Connects the three view fields of FreeMoblieSubmitActivity to views found in the given source.
 * bind looks up each view as required and casts it to the field's declared type. unbind nulls the
 * same three fields, so the activity stops holding those views.
 */
package com.telravo.joe.misshome.activity.design;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.widget.controls.EditTextWithClean;

public class FreeMoblieSubmitActivity$$ViewBinder<T extends FreeMoblieSubmitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.free_phone_et = (EditTextWithClean) finder.castView((View) finder.findRequiredView(source, 2131689750, "field \'free_phone_et\'"), 2131689750, "field \'free_phone_et\'");
        target.free_verify_codeet = (EditTextWithClean) finder.castView((View) finder.findRequiredView(source, 2131689751, "field \'free_verify_codeet\'"), 2131689751, "field \'free_verify_codeet\'");
        target.free_fetch_smstv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689752, "field \'free_fetch_smstv\'"), 2131689752, "field \'free_fetch_smstv\'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind set them, and they stay null until bind
        // runs again.
        target.free_phone_et = null;
        target.free_verify_codeet = null;
        target.free_fetch_smstv = null;
    }
}
