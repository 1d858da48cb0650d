/*
 * Binds a UserProtocolActivity's about_content_tv TextView field to its view, and clears it on
 * unbind.
 */
package com.telravo.joe.misshome.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserProtocolActivity$$ViewBinder<T extends UserProtocolActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // findRequiredView looks the view up in source by id, and castView turns it into a TextView;
    // the field text is used in binding error messages.
    target.about_content_tv = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689648, "field 'about_content_tv'"), 2131689648, "field 'about_content_tv'"));
  }

  @Override
  public void unbind(T target)
  {
    target.about_content_tv = null;
  }
}
