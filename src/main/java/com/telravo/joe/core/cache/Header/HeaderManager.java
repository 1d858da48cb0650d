/*
 * Builds a device and app header from system and app info, stores it through CacheManager, and
 * serves it from a lazily loaded singleton field. saveHeaderInfo is static and writes only to the
 * cache. The model is read back only by getHeaderInfo, which loads it once and keeps it.
 */
package com.telravo.joe.core.cache.Header;

import android.content.Context;

import com.telravo.joe.core.manager.CacheManager;
import com.telravo.joe.core.model.base.HeaderModel;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.system.SystemUtil;

public class HeaderManager {
    public static final String MISS_HOME_APP_SYSTEM_HEADERINFO = "miss_home_app_system_header_info";
    private HeaderModel mHeaderModel;
    private volatile static HeaderManager instance;

    private HeaderManager() {
    }

    public static HeaderManager getInstance() {
        if (instance == null) {
            synchronized (HeaderManager.class) {
                if (instance == null) {
                    instance = new HeaderManager();
                }
            }
        }
        return instance;
    }

    public static void saveHeaderInfo(Context context) {
        HeaderModel header = new HeaderModel();
        header.macaddr = SystemUtil.getMacSerial();
        header.nettype = SystemUtil.getSimOperatorInfo(context);
        header.version = "2.0.0";
        header.primarykey = SystemUtil.getDeviceId(context);
        header.devicetype = SystemUtil.getPhoneType();
        header.appid = HmUtil.getAppId(context);
        header.chanel = HmUtil.getAppactionMetaDate(context);

        // Any previously cached header is removed before the new one is saved.
        CacheManager.removeUserHeaderInfo(context);
        CacheManager.saveUserHeaderInfo(context, header);
    }

    public HeaderModel getHeaderInfo(Context context) {
        // If the cache yields nothing or an object of another type, the field stays null and the
        // next call reads the cache again.
        if (mHeaderModel == null) {
            Object headerModel = CacheManager.readUserHeaderInfo(context);
            if (headerModel != null && headerModel instanceof HeaderModel) {
                mHeaderModel = (HeaderModel) headerModel;
            } else {
                mHeaderModel = null;
            }
        }
        return mHeaderModel;
    }
}
