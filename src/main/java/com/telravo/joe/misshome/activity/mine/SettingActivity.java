/*
 * A settings screen that shows a SettingFragment as its content and, after the base setup in
 * initView, shows the close icon and sets the page title.
 */
package com.telravo.joe.misshome.activity.mine;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.SettingFragment;

public class SettingActivity extends AppBaseActivity
{
  @Override
  protected Fragment getContentFragment()
  {
    return new SettingFragment();
  }

  @Override
  public int getInflateLayout()
  {
    return super.getInflateLayout();
  }

  @Override
  public void initView()
  {
    super.initView();
    showCloseImage();
    setPageTitle("设置");
  }
}
