/*
 * Reports the outcome of a booking request in the same way as the other booking listener. Success
 * dismisses the spec dialog and shows a success tip, a failed request shows infoMap's reason, and
 * a null result or error shows a network-error tip.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;

class DecorateGoodDetailActivityClosure7 implements FetchListener<ModelWrap>
{
  final DecorateGoodDetailActivity activity;

  DecorateGoodDetailActivityClosure7(DecorateGoodDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onComplete(ModelWrap modelWrap)
  {
    if (modelWrap != null)
    {
      if (modelWrap.isRequestSuccess())
      {
        // On failure the dialog is left open, keeping the current spec choices.
        this.activity.dismissGoodSpecDialog();
        HmUtil.showTip(this.activity.mThis, "预约成功");
      }
      else
      {
        HmUtil.showTip(this.activity.mThis, StringUtil.unNullStr(modelWrap.infoMap.reason));
      }
    }
    else
      HmUtil.showTip(this.activity.mThis, "网络异常,请稍后重试");
  }

  @Override
  public void onError(String message)
  {
    HmUtil.showTip(this.activity.mThis, "网络异常,请稍后重试");
  }
}
