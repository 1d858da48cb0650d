/*
 * Holds three reservation codes, three escaped source labels and two bundle keys, and opens
 * FreeInfoSubmitActivity carrying a ReserveInfo. jumpRerver is the only method, and it uses just
 * one of the keys.
 */
package com.telravo.joe.misshome.navigator;

import android.content.Context;
import android.os.Bundle;

import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.design.FreeInfoSubmitActivity;

/**
 * 预约导航
 * 1:公司设计界面
 * 2:案例楼盘详情限
 * 3:设计需要界面
 */
public class ReservNavihgator {
    public static final int RESER_SHIOP = 1 ;
    public static final int RESER_CASE = 2;
    public static final int RESER_STYLIST = 3;

    public static final String RESER_SHOP_SOURCE = "\u88c5\u4fee\u516c\u53f8\u8bbe\u8ba1\u9875";
    public static final String RESER_CASE_SOURCE = "\u6837\u677f\u95f4/\u6848\u4f8b\u8be6\u60c5\u9875";
    public static final String RESER_STYLIST_SOURCE = "\u8bbe\u8ba1\u5e08\u5217\u8868";


    /**
     * Key under which jumpRerver stores the ReserveInfo; FreeInfoSubmitActivity must read the same
     * key to get it back.
     */
    public static final String RESERV_INFO_FLAG = "reserv_info_flag";
    public static final String RESERV_CASE_FLAG = "reserv_case_flag";


    /**
     * 预约界面跳转
     */
    public static void  jumpRerver(Context context,ReserveInfo reserveInfo){
        Bundle bundle = new Bundle();
        // putSerializable needs ReserveInfo to be Serializable at compile time; a null reserveInfo
        // is stored as null and the screen still opens.
        bundle.putSerializable(RESERV_INFO_FLAG,reserveInfo);
        Navigator.navigate(context,bundle, FreeInfoSubmitActivity.class);
    }
}
