/*
 * Builds the headers that the inherited OkHttp interceptor sets on every outgoing request: city
 * ids and coordinates from CityManager, the app user id, and device and app details. Device
 * details come from the cached HeaderModel when HeaderManager returns one, and otherwise are read
 * fresh from SystemUtil and HmUtil on each call. Unlike DefaultRequestInterceptor, it adds no
 * access_token header and does not take primarykey from a UUID.
 */
package com.telravo.joe.core.network.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.joe.a.a.LogUtil;
import com.telravo.joe.core.cache.Header.HeaderManager;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.base.HeaderModel;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.system.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class AccessTokenRequestInterceptor extends BasicRequestInterceptor {
    /**
     * Context used for every lookup of cached city, user and header data, held for the
     * interceptor's lifetime.
     */
    private Context context;

    public AccessTokenRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    protected HashMap<String, String> getHeaderHashMap() {
        HeaderModel headerinfo = HeaderManager.getInstance().getHeaderInfo(context);
        HashMap<String, String> headers = new HashMap<>();

        String mid = getSelectedCityId();
        if (!TextUtils.isEmpty(mid)) {
            headers.put("mid", mid);
        }

        String gpsMid = getLocatedCityId();
        if (!TextUtils.isEmpty(gpsMid)) {
            headers.put("gps_mapid", gpsMid);
        }

        String gpsLat = CityManager.getLocatedCityLat(context);
        if (!TextUtils.isEmpty(gpsLat)) {
            headers.put("lat", gpsLat);
        }

        String gpsLong = CityManager.getLocatedCityLon(context);
        if (!TextUtils.isEmpty(gpsLong)) {
            headers.put("lon", gpsLong);
        }

        String userid = "" + UserManager.getAppUserId(context);
        if (!TextUtils.isEmpty(userid)) {
            headers.put("userid", userid);
        }

        // Any non-null cached HeaderModel is used field by field; a field that is empty there is
        // simply left out, with no fallback to the system lookup.
        if (headerinfo != null) {
            String macaddr = headerinfo.macaddr;
            if (!TextUtils.isEmpty(macaddr)) {
                headers.put("macaddr", macaddr);
            }

            String nettype = headerinfo.nettype;
            if (!TextUtils.isEmpty(nettype)) {
                headers.put("nettype", nettype);
            }

            String version = headerinfo.version;
            if (!TextUtils.isEmpty(version)) {
                headers.put("version", version);
            }

            String primarykey = headerinfo.primarykey;
            if (!TextUtils.isEmpty(primarykey)) {
                headers.put("primarykey", primarykey);
            }

            String devicetype = headerinfo.devicetype;
            if (!TextUtils.isEmpty(devicetype)) {
                headers.put("devicetype", devicetype);
            }

            String appid = headerinfo.appid;
            if (!TextUtils.isEmpty(appid)) {
                headers.put("APPID", appid);
            }

            String chanel = headerinfo.chanel;
            if (!TextUtils.isEmpty(chanel)) {
                headers.put("chanel", chanel);
            }
        } else {

            String macaddr = SystemUtil.getMacSerial();
            if (!TextUtils.isEmpty(macaddr)) {
                headers.put("macaddr", macaddr);
            }

            String nettype = SystemUtil.getSimOperatorInfo(context);
            if (!TextUtils.isEmpty(nettype)) {
                headers.put("nettype", nettype);
            }

            // The fallback always sends version 2.0.0, with no emptiness check.
            String version = "2.0.0";
            headers.put("version", version);


            String primarykey = SystemUtil.getDeviceId(context);
            if (!TextUtils.isEmpty(primarykey)) {
                headers.put("primarykey", primarykey);
            }

            String devicetype = SystemUtil.getPhoneType();
            if (!TextUtils.isEmpty(devicetype)) {
                headers.put("devicetype", devicetype);
            }

            String appid = HmUtil.getAppId(context);
            if (!TextUtils.isEmpty(appid)) {
                headers.put("APPID", appid);
            }

            String chanel = HmUtil.getAppactionMetaDate(context);
            if (LogUtil.debugEnabled) {
                LogUtil.debug("channel", chanel);
            }
            if (!TextUtils.isEmpty(chanel)) {
                headers.put("chanel", chanel);
            }

        }
        // Debug output lists every header in HashMap order, which is unspecified, and includes
        // values such as the MAC address and device id.
        if (LogUtil.debugEnabled) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                System.out.println("参数：====" + entry.getKey() + "=======" + entry.getValue());
            }
        }
        return headers;
    }

    /**
     * Returns the located city id in the string form sent as gps_mapid.
     */
    public String getLocatedCityId() {
        return "" + CityManager.getLocatedCityId(context);
    }

    public String getSelectedCityId() {
        return "" + CityManager.getSelectedCityId(context);
    }
}
