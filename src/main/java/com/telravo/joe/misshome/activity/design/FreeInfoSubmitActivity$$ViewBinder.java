/*
 * Binds the eight view fields of FreeInfoSubmitActivity to their layout views and releases them
 * again. bind looks up each id in the given source through the Finder, casts the view to the
 * field's declared type and assigns it to the matching target field. unbind sets the same eight
 * fields back to null. Because every lookup is required, bind fails if the layout lacks any of
 * these ids.
 */
package com.telravo.joe.misshome.activity.design;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;

public class FreeInfoSubmitActivity$$ViewBinder<T extends FreeInfoSubmitActivity> implements ViewBinder<T> {

    public void bind(Finder finder, final T target, Object source) {
        // Each line follows the same pattern: findRequiredView fails with the quoted field
        // description if the id is missing, and castView fails with that description if the view
        // has another type.
        target.free_choose_area = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.free_choose_area, "field 'free_choose_area'"), R.id.free_choose_area, "field 'free_choose_area'");
        target.free_usename_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.free_usename_et, "field 'free_usename_et'"), R.id.free_usename_et, "field 'free_usename_et'");
        target.free_areaname_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.free_areaname_et, "field 'free_areaname_et'"), R.id.free_areaname_et, "field 'free_areaname_et'");
        target.free_areanums_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.free_areanums_et, "field 'free_areanums_et'"), R.id.free_areanums_et, "field 'free_areanums_et'");
        // The phone and verification-code fields are cast to EditTextWithClean rather than plain
        // EditText, so the layout must use that widget for these two ids.
        target.free_phone_et = (EditTextWithClean) finder.castView((View) finder.findRequiredView(source, R.id.free_phone_et, "field 'free_phone_et'"), R.id.free_phone_et, "field 'free_phone_et'");
        target.free_verify_codeet = (EditTextWithClean) finder.castView((View) finder.findRequiredView(source, R.id.free_verify_codeet, "field 'free_verify_codeet'"), R.id.free_verify_codeet, "field 'free_verify_codeet'");
        target.free_fetch_smstv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.free_fetch_smstv, "field 'free_fetch_smstv'"), R.id.free_fetch_smstv, "field 'free_fetch_smstv'");
        target.feeinfo_islogin_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.feeinfo_islogin_ll, "field 'feeinfo_islogin_ll'"), R.id.feeinfo_islogin_ll, "field 'feeinfo_islogin_ll'");
    }

    /**
     * Clears exactly the fields that bind set, so the target holds no view references after
     * unbinding.
     */
    public void unbind(T target) {
        target.free_choose_area = null;
        target.free_usename_et = null;
        target.free_areaname_et = null;
        target.free_areanums_et = null;
        target.free_phone_et = null;
        target.free_verify_codeet = null;
        target.free_fetch_smstv = null;
        target.feeinfo_islogin_ll = null;
    }
}
