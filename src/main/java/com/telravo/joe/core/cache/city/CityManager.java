/*
 * Singleton holding the located and selected cities. The located city lives only in memory until
 * setLocatedCity is called, so the static getters fall back to id 0 and "0" coordinates. The
 * selected city is saved to ACache on each set and loaded lazily once, with a default city as the
 * fallback.
 */
package com.telravo.joe.core.cache.city;

import android.content.Context;

import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.model.biz.city.City;

public class CityManager {
	public static final String MISS_HOME_LOCATED_CITY = "miss_home_located_city";
	public static final String MISS_HOME_SELECTED_CITY = "miss_home_selected_city";
	private City mLocatedCity;
	private City mSelectedCity;
	private volatile static CityManager instance;

	private CityManager() {
	}

	public static CityManager getInstance() {
		if (instance == null) {
			synchronized (CityManager.class) {
				if (instance == null) {
					instance = new CityManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取定位的city id
	 * 
	 * @param context
	 * @return
	 */
	public static int getLocatedCityId(Context context) {
		City mCity = getInstance().getLocateCity(context);
		return mCity == null ? 0 : mCity.id;
	}

	/**
	 * 获取选中的city id
	 * 
	 * @param context
	 * @return
	 */
	public static int getSelectedCityId(Context context) {
		// getSelectedCity substitutes the default city when nothing is stored, so a fresh start
		// yields 21.
		return getInstance().getSelectedCity(context).id;
	}

	/**
	 * 获取定位的lat
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocatedCityLat(Context context) {
		City mCity = getInstance().getLocateCity(context);
		return mCity == null ? "0" : mCity.lat;
	}

	/**
	 * 获取定位的lon
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocatedCityLon(Context context) {
		City mCity = getInstance().getLocateCity(context);
		return mCity == null ? "0" : mCity.lon;
	}

	public static boolean isLocatedSuccess(Context context) {
		City mCity = getInstance().getLocateCity(context);
		return mCity != null;
	}

	public void clearLocatedCity(Context context) {
		mLocatedCity = null;
		// Clears both the field and the cached key, though getLocateCity reads only the field.
		ACache.get(context).remove(MISS_HOME_LOCATED_CITY);
	}

	public City getDefaultCity() {
		City city = new City();
		city.id = 21;
		city.city_name = "上海";
		// Differs from setDefautcity only in istheone, which is true here and false there. This
		// default is not stored.
		city.istheone = true;
		return city;
	}

	public City getLocateCity(Context context) {
		City c = mLocatedCity;
		return c;
	}

	public City getSelectedCity(Context context) {
		if (mSelectedCity == null) {
			Object oCity = ACache.get(context).getAsObject(MISS_HOME_SELECTED_CITY);
			// A missing entry, or one of another type, yields the default city, which is kept in
			// the field but not written to the cache.
			if (oCity != null && oCity instanceof City) {
				mSelectedCity = (City) oCity;
			} else {
				mSelectedCity = getDefaultCity();
			}
		}
		return mSelectedCity;
	}

	public void setDefautcity(Context context) {
		City city = new City();
		city.id = 21;
		city.city_name = "上海";
		city.istheone = false;
		setSelectedCity(context, city);
	}

	public void setLocatedCity(Context context, City city) {
		mLocatedCity = city;
	}

	public void setSelectedCity(Context context, City city) {
		mSelectedCity = city;
		ACache.get(context).put(MISS_HOME_SELECTED_CITY, city);
	}
}
