/*
 * City record with region list, coordinates and sort fields, exposed both as public fields and
 * through getter and setter pairs that read and write those same fields. regions and istheone have
 * no accessors and are used directly; istheone starts true while isfirst starts false. lat and lon
 * stay strings, so callers parse them before using them as numbers.
 */
package com.telravo.joe.core.model.biz.city;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

public class City extends BaseModel {

	public int id;

	public int region_id;

	public int is_hot;

	public boolean isfirst;

	public String city_name;

	public String shortcut_key;

	public int sort;

	public String city_code;

	public String pinyin_name;

	public String lat;

	public String lon;

	public String short_name;

	public ArrayList<CityRegions> regions;

	/**
	 * Starts true for every new instance, unlike isfirst.
	 */
	public boolean istheone = true;

	/**
	 * The getters and setters below only copy values; no validation or conversion happens in
	 * either direction.
	 */
	public String getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public int getId() {
		return id;
	}

	public int getIs_hot() {
		return is_hot;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getPinyin_name() {
		return pinyin_name;
	}

	public int getRegion_id() {
		return region_id;
	}

	public String getShort_name() {
		return short_name;
	}

	public String getShortcut_key() {
		return shortcut_key;
	}

	public int getSort() {
		return sort;
	}

	/**
	 * Returns isfirst unchanged and pairs with setIsfirst.
	 */
	public boolean isfirst() {
		return isfirst;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_hot(int is_hot) {
		this.is_hot = is_hot;
	}

	public void setIsfirst(boolean isfirst) {
		this.isfirst = isfirst;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setPinyin_name(String pinyin_name) {
		this.pinyin_name = pinyin_name;
	}

	public void setRegion_id(int region_id) {
		this.region_id = region_id;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public void setShortcut_key(String shortcut_key) {
		this.shortcut_key = shortcut_key;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
