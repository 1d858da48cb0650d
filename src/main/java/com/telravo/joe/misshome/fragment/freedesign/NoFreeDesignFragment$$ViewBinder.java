/*
 * Fills the six view fields of NoFreeDesignFragment by looking up each numeric view id in the
 * given source and casting it to the field's type. unbind sets the same six fields back to null.
 * bind must run before the fragment touches these fields, and the fields are unusable again after
 * unbind.
 */
package com.telravo.joe.misshome.fragment.freedesign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

public class NoFreeDesignFragment$$ViewBinder<T extends com.telravo.joe.misshome.fragment.freedesign.NoFreeDesignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder between each lookup and cast.
    View view;
    // findRequiredView throws if no view has this id. The quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, 2131690491, "field 'free_username_et'");
    // castView converts the found view to the declared type of the target field.
    target.free_username_et = finder.castView(view, 2131690491, "field 'free_username_et'");
    view = finder.findRequiredView(source, 2131690492, "field 'free_moblie_et'");
    target.free_moblie_et = finder.castView(view, 2131690492, "field 'free_moblie_et'");
    view = finder.findRequiredView(source, 2131690493, "field 'free_verify_et'");
    target.free_verify_et = finder.castView(view, 2131690493, "field 'free_verify_et'");
    view = finder.findRequiredView(source, 2131690494, "field 'free_verify_smstv'");
    target.free_verify_smstv = finder.castView(view, 2131690494, "field 'free_verify_smstv'");
    view = finder.findRequiredView(source, 2131690495, "field 'free_submit_btn'");
    target.free_submit_btn = finder.castView(view, 2131690495, "field 'free_submit_btn'");
    view = finder.findRequiredView(source, 2131690490, "field 'nofree_login_ll'");
    target.nofree_login_ll = finder.castView(view, 2131690490, "field 'nofree_login_ll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to the views bound in bind.
    target.free_username_et = null;
    target.free_moblie_et = null;
    target.free_verify_et = null;
    target.free_verify_smstv = null;
    target.free_submit_btn = null;
    target.nofree_login_ll = null;
  }
}
