/*
 * Connects the ten view fields of a CompanyDetailActivityEx to views found in the given source,
 * and clears them again on unbind. Each field is looked up by its numeric view id and cast to the
 * field's declared type. bind and unbind cover the same ten fields, so adding a bound field means
 * touching both methods as well as the activity's annotations.
 */
package com.telravo.joe.misshome.activity.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class CompanyDetailActivityEx$$ViewBinder<T extends CompanyDetailActivityEx> implements ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist in source, with the quoted text naming the
   * field in any failure message. It then casts the view to the target field's type, so a missing
   * view or a view of the wrong type fails during binding rather than on first use.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690040, "field 'company_detail_topimg'");
    target.company_detail_topimg = finder.castView(view, 2131690040, "field 'company_detail_topimg'");
    view = finder.findRequiredView(source, 2131690042, "field 'company_xjb_img'");
    target.company_xjb_img = finder.castView(view, 2131690042, "field 'company_xjb_img'");
    view = finder.findRequiredView(source, 2131690041, "field 'company_name_tv'");
    target.company_name_tv = finder.castView(view, 2131690041, "field 'company_name_tv'");
    view = finder.findRequiredView(source, 2131690043, "field 'company_sorce_tv'");
    target.company_sorce_tv = finder.castView(view, 2131690043, "field 'company_sorce_tv'");
    view = finder.findRequiredView(source, 2131690044, "field 'company_subscribe_tv'");
    target.company_subscribe_tv = finder.castView(view, 2131690044, "field 'company_subscribe_tv'");
    view = finder.findRequiredView(source, 2131690045, "field 'company_business_type'");
    target.company_business_type = finder.castView(view, 2131690045, "field 'company_business_type'");
    view = finder.findRequiredView(source, 2131690046, "field 'company_area_tv'");
    target.company_area_tv = finder.castView(view, 2131690046, "field 'company_area_tv'");
    view = finder.findRequiredView(source, 2131690047, "field 'company_comment_rl'");
    target.company_comment_rl = finder.castView(view, 2131690047, "field 'company_comment_rl'");
    view = finder.findRequiredView(source, 2131690048, "field 'companydetails_comment_nums_tv'");
    target.companydetails_comment_nums_tv = finder.castView(view, 2131690048, "field 'companydetails_comment_nums_tv'");
    view = finder.findRequiredView(source, 2131689723, "field 'company_free_submit_btn'");
    target.company_free_submit_btn = finder.castView(view, 2131689723, "field 'company_free_submit_btn'");
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding references to the layout's
   * views once unbinding is done.
   */
  @Override public void unbind(T target) {
    target.company_detail_topimg = null;
    target.company_xjb_img = null;
    target.company_name_tv = null;
    target.company_sorce_tv = null;
    target.company_subscribe_tv = null;
    target.company_business_type = null;
    target.company_area_tv = null;
    target.company_comment_rl = null;
    target.companydetails_comment_nums_tv = null;
    target.company_free_submit_btn = null;
  }
}
