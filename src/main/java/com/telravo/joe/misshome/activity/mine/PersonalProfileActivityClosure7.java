/*
 * Handles the end of a profile image upload: it dismisses the activity's progress dialog and, when
 * at least one photo came back, makes the first photo's cloud URL the new head image. That URL is
 * stored on the activity and its user object, then sent through modifyUserInfo with the app user
 * id. The request runs on an IO thread, and its result is delivered on the main thread to
 * PersonalProfileActivityClosure7x1, which is given this listener.
 */
package com.telravo.joe.misshome.activity.mine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.util.ArrayList;
import java.util.Iterator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PersonalProfileActivityClosure7 implements UploadImageUtil.OnUploadImageFinishListener
{
  final PersonalProfileActivity activity;

  PersonalProfileActivityClosure7(PersonalProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onUploadFinished(ArrayList<Photo> list)
  {
    this.activity.sweetAlertDialog.dismiss();
    JSONArray array = new JSONArray();
    try
    {
      Iterator<Photo> iterator = list.iterator();
      while (iterator.hasNext())
      {
        Photo photo = iterator.next();
        JSONObject object = new JSONObject();
        object.put("big_image_url", photo.getCloudImageUrl());
        object.put("small_image_url", photo.getCloudThumbImageUrl());
        array.add(object);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // An empty list changes nothing and sends no request; with several photos only the first is
    // used.
    if (list.size() > 0)
    {
      this.activity.head_image_url = list.get(0).getCloudImageUrl();
      this.activity.mUser.setHead_image_url(list.get(0).getCloudImageUrl());
      ApiService.Factory.create(new DefaultRequestInterceptor(this.activity.mThis)).modifyUserInfo(UserManager.getAppUserId(this.activity.mThis), this.activity.head_image_url).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new PersonalProfileActivityClosure7x1(this));
    }
  }
}
