/*
 * Binds MyFavoriteActivity's seven favorite-category rows. bind finds each view by its resource id
 * in source and stores it in the target field of the same name. unbind sets those seven fields
 * back to null. The activity's fields are usable only between these two calls.
 */
package com.telravo.joe.misshome.activity.mine.fav;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the layout has no view
    // with this id. Because of this, a bound field is never left null after bind returns.
    view = finder.findRequiredView(source, 2131689780, "field 'my_favorite_company_rl'");
    // castView casts the found view to the field's declared type, RelativeLayout.
    target.my_favorite_company_rl = finder.castView(view, 2131689780, "field 'my_favorite_company_rl'");
    view = finder.findRequiredView(source, 2131689778, "field 'my_favorite_room_rl'");
    target.my_favorite_room_rl = finder.castView(view, 2131689778, "field 'my_favorite_room_rl'");
    view = finder.findRequiredView(source, 2131689790, "field 'my_favorite_case_rl'");
    target.my_favorite_case_rl = finder.castView(view, 2131689790, "field 'my_favorite_case_rl'");
    view = finder.findRequiredView(source, 2131689788, "field 'my_favorite_new_rl'");
    target.my_favorite_new_rl = finder.castView(view, 2131689788, "field 'my_favorite_new_rl'");
    view = finder.findRequiredView(source, 2131689784, "field 'my_favorite_shop_rl'");
    target.my_favorite_shop_rl = finder.castView(view, 2131689784, "field 'my_favorite_shop_rl'");
    view = finder.findRequiredView(source, 2131689786, "field 'my_favorite_product_rl'");
    target.my_favorite_product_rl = finder.castView(view, 2131689786, "field 'my_favorite_product_rl'");
    view = finder.findRequiredView(source, 2131689782, "field 'my_favorite_diary_rl'");
    target.my_favorite_diary_rl = finder.castView(view, 2131689782, "field 'my_favorite_diary_rl'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once the screen is torn down.
   */
  @Override public void unbind(T target) {
    target.my_favorite_company_rl = null;
    target.my_favorite_room_rl = null;
    target.my_favorite_case_rl = null;
    target.my_favorite_new_rl = null;
    target.my_favorite_shop_rl = null;
    target.my_favorite_product_rl = null;
    target.my_favorite_diary_rl = null;
  }
}
