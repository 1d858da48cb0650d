/*
 * Handles JPush broadcasts: onReceive sorts them by action, logs each one and passes the bundle
 * on. A registration broadcast calls PushManager.pushRecordToken. A custom message goes to
 * processCustomMessage, which reads a type and content from the JSON extra, builds an Intent for
 * the matching screen and posts a notification that starts it on tap. An opened notification goes
 * to clickCustomMessage, which parses the same extra the same way and starts the screen at once.
 * Both methods repeat the same type-to-screen table and the same early returns.
 */
package com.telravo.joe.misshome.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.telravo.joe.a.a.LogUtil;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.DecorateExchangeActivity;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.WebViewActivity;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseDetailsActivity;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseListAct;
import com.telravo.joe.misshome.activity.showroom.UnFinishedShowRoomDetailAct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Filled on the first onReceive and kept for later broadcasts to this instance.
     */
    private NotificationManager nm;

    /**
     * Log tag for every LogUtil.debug call in this receiver.
     */
    private static final String TAG = "XJ_MyReceiver";

    private final int ORDER_HOME = 50;

    private final int PRODUCT_DETAILS = 1;
    private final int ORDER_COUPON = 22;
    private final int ORDER_DRAW = 21;
    private final int ORDER_WAP = 2;

    private static List<Integer> homeOrderList = new ArrayList<Integer>();

    private static List<Integer> productOrderList = new ArrayList<Integer>();

    private static List<Integer> CouponrderList = new ArrayList<Integer>();
    private static List<Integer> DrawlrList = new ArrayList<Integer>();
    private static List<Integer> wapltsrList = new ArrayList<Integer>();

    private static List<String> waplist = new ArrayList<String>();
    private static List<String> productlist = new ArrayList<String>();
    private int notifyId = 2000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system service is fetched only while nm is still null.
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // getExtras returns null for an intent with no extras; the registration, message and
        // opened branches read from the bundle without checking for that.
        Bundle bundle = intent.getExtras();
        // The constant is on the left of each equals, so a null action falls through to the final
        // else and is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            LogUtil.debug(TAG, "JPush\u7528\u6237\u6ce8\u518c\u6210\u529f,"
                    + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            // The registration id is only logged here; the token record is sent through
            // PushManager.
            PushManager.pushRecordToken(context);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            LogUtil.debug(TAG, "\u63a5\u53d7\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");

            // receivingNotification has an empty body, so this broadcast does nothing beyond the
            // log line.
            receivingNotification(context,bundle);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            LogUtil.debug(TAG, "[MyReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u81ea\u5b9a\u4e49\u6d88\u606f: "
                    + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            // The custom message becomes a posted notification whose content text is the message.
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            LogUtil.debug(TAG, "\u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");

            // openNotification runs first but has an empty body; the navigation itself happens in
            // clickCustomMessage.
            openNotification(context, bundle);

            clickCustomMessage(context,bundle);
        } else {
            // Any other action, including a null one, is only logged.
            LogUtil.debug(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Reads the type and content from the JSON extra of an opened notification and starts the
     * mapped screen at once, without posting anything. Codes 0 to 10 each choose a screen. Any
     * other code starts nothing. A missing t key or bad JSON throws, the exception is printed, and
     * nothing starts.
     */
    private void clickCustomMessage(Context context,Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        // A null or empty extra skips all parsing, and nothing is started.
        if (TextUtils.isEmpty(extra)) {
            // Extra data is empty, nothing to do
        } else {
            try {
                // Invalid JSON throws JSONException here, and the outer catch prints it.
                JSONObject obj = new JSONObject(extra);
                // An empty object such as {} starts nothing.
                if(obj != null && obj.length() > 0) {
                    String type = "";
                    String content = "";

                    // Two payload forms: a push_body string with query-style markers, or separate
                    // t and c keys.
                    if(obj.has("push_body")) {
                        String push_body = obj.getString("push_body");
                        // Example: for push_body x?t=3&c=42, typeIndex is 1 and contentIndex is 5,
                        // so type is 3 and content is 42; the +3 skips each three-character
                        // marker.
                        int typeIndex = push_body.indexOf("?t=");
                        int contentIndex = push_body.indexOf("&c=");
                        // Without &c=, everything after ?t= is the type and content stays empty;
                        // for example, x?t=9 gives type 9.
                        if(contentIndex < 0) {
                            //no content
                            type = push_body.substring(typeIndex + 3);
                        } else {
                            if (typeIndex < contentIndex) {
                                type = push_body.substring(typeIndex + 3, contentIndex);
                                content = push_body.substring(contentIndex + 3);
                            } else {
                                // Reversed order: for a&c=42?t=3, contentIndex is 1 and typeIndex
                                // is 6, so content is 42 and type is 3.
                                content = push_body.substring(contentIndex + 3, typeIndex);
                                type = push_body.substring(typeIndex + 3);
                            }
                        }
                    } else {
                        // In this form t is required, because getString throws when it is missing
                        // and the outer catch takes that; c is optional and stays empty when
                        // absent.
                        type = obj.getString("t");

                        if(obj.has("c")) {
                            content = obj.getString("c");
                        }
                    }

                    LogUtil.debug(TAG, "type : content; " + type + ": " + content);

                    int icon = android.R.drawable.stat_notify_chat;
                    Notification notification = new Notification(icon, "",
                            System.currentTimeMillis());
                    // Stays null when the type matches none of the codes below, and then nothing
                    // is started.
                    Intent intentT = null;

                    // Code 1 passes content unchanged as the page extra to WebViewActivity, with a
                    // fixed escaped title.
                    if("1".equals(type)) {
                        intentT = new Intent(context, WebViewActivity.class);
                        //webview 详情页
                        intentT.putExtra("pojo_intent_flag", content);
                        //webview 详情页
                        intentT.putExtra("page_title_flag", "\u6807\u9898");
                        // NEW_TASK is needed because a receiver's context is not an Activity;
                        // CLEAR_TOP removes screens above an existing instance of the target.
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("2".equals(type)) {
                        // Codes 2, 9 and 0 all open HomeTabbarActivity, with the fragment extra
                        // set to 1, 2 and 0 respectively.
                        intentT = new Intent(context, HomeTabbarActivity.class);
                        intentT.putExtra("fragment", 1);
                        // Unlike most branches, CLEAR_TOP is not set here.
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK );
                    } else if("3".equals(type)) {
                        intentT = new Intent(context, UnFinishedShowRoomDetailAct.class);
                        ShowRoomCase showRoomCase = new ShowRoomCase();
                        int someid = 0;
                        try {
                            // Non-numeric or empty content makes valueOf throw
                            // NumberFormatException; it is caught and someid stays 0, so content
                            // such as abc or an empty string ends the method at the check below.
                            someid = Integer.valueOf(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An id of 0 or less, such as -5, returns before any activity starts.
                        if (someid <= 0) {
                            return;
                        }

                        showRoomCase.id = someid;

                        // Only the id is set on the ShowRoomCase, which goes under
                        // pojo_intent_flag; code 5 uses the decoratecase key instead.
                        intentT.putExtra("pojo_intent_flag", showRoomCase);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("4".equals(type)) {
                        // Code 4 opens the case list with no extras.
                        intentT = new Intent(context, EnjoyCaseListAct.class);
                        intentT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("5".equals(type)) {
                        // Code 5 follows the same positive-id rule as code 3 but opens
                        // EnjoyCaseDetailsActivity.
                        intentT = new Intent(context, EnjoyCaseDetailsActivity.class);

                        ShowRoomCase showRoomCase = new ShowRoomCase();
                        int someid = 0;
                        try {
                            someid = Integer.valueOf(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (someid <= 0) {
                            return;
                        }

                        showRoomCase.id = someid;

                        intentT.putExtra("decoratecase", showRoomCase);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("6".equals(type)) {
                        // Codes 6 and 8 open the same screen and differ only in
                        // decorateechange_type, which is 2 or 1.
                        intentT = new Intent(context, DecorateExchangeActivity.class);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentT.putExtra("decorateechange_type", 2);

                    } else if("7".equals(type)) {
                        // Code 7 appends content to a fixed base address as the article_id value,
                        // so content is an id here, not a full address.
                        intentT = new Intent(context, WebViewActivity.class);
                        //webview 详情页
                        intentT.putExtra("pojo_intent_flag", "http://wap.homeapp.example/app/articleInfo.do?article_id=" + content);
                        //webview 详情页
                        intentT.putExtra("page_title_flag", "\u8d44\u8baf");
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("8".equals(type)) {
                        intentT = new Intent(context, DecorateExchangeActivity.class);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentT.putExtra("decorateechange_type", 1);

                    } else if("9".equals(type)) {
                        intentT = new Intent(context, HomeTabbarActivity.class);
                        intentT.putExtra("fragment", 2);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK );

                    } else if("10".equals(type)) {
                        // Code 10 reads content as an int company shop id and uses the same
                        // positive-id rule as codes 3 and 5.
                        intentT = new Intent(context, CompanyDetailActivityEx.class);
                        int companyId = 0;
                        try {
                            companyId = Integer.valueOf(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (companyId <= 0) {
                            return;
                        }

                        // The id is passed as a plain int, whereas codes 3 and 5 wrap theirs in a
                        // ShowRoomCase.
                        intentT.putExtra("company_shop_id_flag", companyId);
                        intentT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("0".equals(type)) {
                        // Code 0 adds SINGLE_TOP to CLEAR_TOP, so an existing HomeTabbarActivity
                        // at the top gets the intent through onNewIntent instead of being
                        // recreated.
                        intentT = new Intent(context, HomeTabbarActivity.class);
                        intentT.putExtra("fragment", 0);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }

                    if (intentT != null) {
                        context.startActivity(intentT);
                    }

                }
            } catch (Exception e) {
                // Parse and runtime errors are printed and dropped, and no activity starts.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called before clickCustomMessage for every opened notification; its body is empty, so code
     * added here would run first.
     */
    private void openNotification(Context context, Bundle bundle) {
    }

    /**
     * Parses the extra exactly as clickCustomMessage does and maps each code to the same Intent,
     * but wraps that Intent in a PendingIntent and posts a notification that starts it on tap.
     * Unknown codes, a missing t, bad JSON and non-positive ids for codes 3, 5 and 10 post
     * nothing.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // Used only as the content text of the posted notification.
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        // With a null or empty extra no notification is posted, even if message has text.
        if (TextUtils.isEmpty(extra)) {
            // Extra data is empty, nothing to do
        } else {
            try {
                JSONObject obj = new JSONObject(extra);
                if(obj != null && obj.length() > 0) {
                    String type = "";
            String content = "";

            // Parsing matches clickCustomMessage: ?t=5&c=7 gives typeIndex 0 and contentIndex 4,
            // so type is 5 and content is 7.
            if(obj.has("push_body")) {
                String push_body = obj.getString("push_body");
                int typeIndex = push_body.indexOf("?t=");
                int contentIndex = push_body.indexOf("&c=");
                if(contentIndex < 0) {
                    //no content
                    type = push_body.substring(typeIndex + 3);
                } else {
                    if (typeIndex < contentIndex) {
                        type = push_body.substring(typeIndex + 3, contentIndex);
                        content = push_body.substring(contentIndex + 3);
                    } else {
                        content = push_body.substring(contentIndex + 3, typeIndex);
                        type = push_body.substring(typeIndex + 3);
                    }
                }
            } else {
                type = obj.getString("t");

                if(obj.has("c")) {
                    content = obj.getString("c");
                }
            }

            LogUtil.debug(TAG, "type : content; " + type + ": " + content);

                    int icon = android.R.drawable.stat_notify_chat;
                    Notification notification = new Notification(icon, "",
                            System.currentTimeMillis());
                    Intent intentT = null;

                    // Targets, extras and flags below mirror clickCustomMessage code for code; a
                    // change to one table must be made in the other, or tapping a posted
                    // notification and opening a pushed one will lead to different screens.
                    if("1".equals(type)) {
                        intentT = new Intent(context, WebViewActivity.class);
                        //webview 详情页
                        intentT.putExtra("pojo_intent_flag", content);
                        //webview 详情页
                        intentT.putExtra("page_title_flag", "\u6807\u9898");
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("2".equals(type)) {
                        intentT = new Intent(context, HomeTabbarActivity.class);
                        intentT.putExtra("fragment", 1);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK );
                    } else if("3".equals(type)) {
                        intentT = new Intent(context, UnFinishedShowRoomDetailAct.class);
                        ShowRoomCase showRoomCase = new ShowRoomCase();
                        int someid = 0;
                        try {
                            someid = Integer.valueOf(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Returning here means nothing is posted for an id that fails to parse or
                        // is not positive.
                        if (someid <= 0) {
                            return;
                        }

                        showRoomCase.id = someid;

                        intentT.putExtra("pojo_intent_flag", showRoomCase);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("4".equals(type)) {
                        intentT = new Intent(context, EnjoyCaseListAct.class);
                        intentT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("5".equals(type)) {
                        intentT = new Intent(context, EnjoyCaseDetailsActivity.class);

                        ShowRoomCase showRoomCase = new ShowRoomCase();
                        int someid = 0;
                        try {
                            someid = Integer.valueOf(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (someid <= 0) {
                            return;
                        }

                        showRoomCase.id = someid;

                        intentT.putExtra("decoratecase", showRoomCase);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("6".equals(type)) {
                        intentT = new Intent(context, DecorateExchangeActivity.class);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentT.putExtra("decorateechange_type", 2);

                    } else if("7".equals(type)) {
                        intentT = new Intent(context, WebViewActivity.class);
                        //webview 详情页
                        intentT.putExtra("pojo_intent_flag", "http://wap.homeapp.example/app/articleInfo.do?article_id=" + content);
                        //webview 详情页
                        intentT.putExtra("page_title_flag", "\u8d44\u8baf");
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("8".equals(type)) {
                        intentT = new Intent(context, DecorateExchangeActivity.class);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentT.putExtra("decorateechange_type", 1);

                    } else if("9".equals(type)) {
                        intentT = new Intent(context, HomeTabbarActivity.class);
                        intentT.putExtra("fragment", 2);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK );

                    } else if("10".equals(type)) {
                        intentT = new Intent(context, CompanyDetailActivityEx.class);
                        int companyId = 0;
                        try {
                            companyId = Integer.valueOf(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (companyId <= 0) {
                            return;
                        }

                        intentT.putExtra("company_shop_id_flag", companyId);
                        intentT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if("0".equals(type)) {
                        intentT = new Intent(context, HomeTabbarActivity.class);
                        intentT.putExtra("fragment", 0);
                        intentT.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }

                    if (intentT != null) {
                        // Each PendingIntent takes a new request code from the shared counter
                        // App.mNotifyId; because request codes differ, FLAG_UPDATE_CURRENT does
                        // not replace the extras of an earlier pending intent for the same
                        // activity.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                context,
                                App.mNotifyId ++,
                                intentT,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );

                        NotificationManager manger = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // The launcher icon serves as both small and large icon, and setAutoCancel
                        // removes the notification when it is tapped.
                        Notification.Builder builder = new Notification.Builder(context);
                        builder.setContentIntent(pendingIntent)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                                .setAutoCancel(true)
                                .setContentTitle("\u793a\u4f8b\u5e94\u7528")
                                .setContentText(message);
                        Notification notify = builder.getNotification();
                        // FLAG_AUTO_CANCEL is OR-ed in again; this matches what setAutoCancel
                        // already asked for.
                        notify.flags |= Notification.FLAG_AUTO_CANCEL;
                        NotificationManager manger2 = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // The counter moves again for the notification id: if mNotifyId is 10 on
                        // entry, the PendingIntent uses 10, the notification uses 11 and the
                        // counter ends at 12, so each post gets a new id and does not replace an
                        // earlier one.
                        manger2.notify(
                                App.mNotifyId ++,
                                notify
                        );
                    }
                }
            } catch (Exception e) {
                // JSON errors, such as bad input or a missing key, are printed, and nothing is
                // posted.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called for each received-notification broadcast; its body is empty, so that broadcast has no
     * effect beyond the log line in onReceive.
     */
    private void receivingNotification(Context context, Bundle bundle) {
    }
}
