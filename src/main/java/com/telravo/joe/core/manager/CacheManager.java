/*
 * Reads the cached user, header data and user settings from ACache, and saves or removes the user
 * and header data. Each of the three has a fixed key built from File.separator plus a name. Reads
 * go through readObject and return null when nothing is stored or the stored object has another
 * type. Writes go through saveObject, which ignores null values.
 */
package com.telravo.joe.core.manager;

import android.content.Context;

import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.model.base.HeaderModel;
import com.telravo.joe.core.model.biz.mine.UserSetting;
import com.telravo.joe.core.model.biz.user.User;

import java.io.File;
import java.io.Serializable;

public class CacheManager {
	public static final String USER_CACHE_DIR = File.separator + "user_cache_dir";
    public static final String USER_CACHE_SETTING = File.separator + "user_setting_dir";
    public static final String USER_CACHE_HEADERINFO = File.separator + "user_headerinfo_dir";

    public static Object readObject(Context context , String key){
        return ACache.get(context).getAsObject(key);
    }

	public static User readUser(Context context) {
        Object object = readObject(context , USER_CACHE_DIR);
        // The instanceof test by itself already rejects null. A stored object of another class
        // also yields null rather than a ClassCastException.
        if(object != null && object instanceof User){
            return (User) object;
        }
        else{
            return null;
        }
	}

    public static HeaderModel readUserHeaderInfo(Context context) {
        Object object = readObject(context , USER_CACHE_HEADERINFO);
        if(object != null && object instanceof HeaderModel){
            return (HeaderModel) object;
        }
        else{
            return null;
        }
    }

    public static UserSetting readUserSet(Context context) {
        Object object = readObject(context , USER_CACHE_SETTING);
        if(object != null && object instanceof UserSetting){
            return (UserSetting) object;
        }
        else{
            return null;
        }
    }

    public static void removeUser(Context context){
        ACache.get(context).remove(USER_CACHE_DIR);
    }
	public static void removeUserHeaderInfo(Context context){
		ACache.get(context).remove(USER_CACHE_HEADERINFO);
	}

    /**
     * Passing null leaves any earlier value in place; call removeUser or removeUserHeaderInfo to
     * clear it.
     */
    public static void saveObject(Context context , Serializable serializable , String cacheKey){
        if(serializable != null){
            ACache.get(context).put(cacheKey,serializable);
        }
    }

	public static void saveUser(Context context, User user) {
        saveObject(context, user, USER_CACHE_DIR);
    }

    public static void saveUserHeaderInfo(Context context, HeaderModel headerModel) {
        saveObject(context, headerModel, USER_CACHE_HEADERINFO);
    }
}
