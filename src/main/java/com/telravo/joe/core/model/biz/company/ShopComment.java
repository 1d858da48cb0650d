/*
 * Shop feed entry that counts as a goods item when good is set, a diary when diary is set, and a
 * plain comment when neither is. These type checks drive equals, which matches entries by good id,
 * then diary id, then the entry's own id.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;

import java.util.ArrayList;

public class ShopComment extends BaseModel {

	/**
	 * ID
	 */
	public int id;

	/**
	 * 用户id
	 */
	public int user_id;
	/**
	 * 评论人名字
	 */
	public String real_name;

	/**
	 * 评论人头像
	 */
	public String head_image_url;


	public int shop_id;


	public String subdistrict_name;


	public String user_name;


	public String content;


	public String packt_type_name;

	public int type_id;

	public long order_id;


	public double total_price;


	public double area;

	public int reserve_id;

	public int case_id;


	public int city_id;


	public long create_time;


	public long update_time;


	public Diary diary;


	public Good good;

	public OrderComment orderComment;

	/**
	 * Starts as an empty list, so it is non-null unless reassigned.
	 */
	public ArrayList<DiaryImage> commentImages = new ArrayList<>();

	public boolean isGood() {
		if (good != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isDiary() {
		if (diary != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only when both good and diary are null; an entry with both set counts as a good and a
	 * diary at once.
	 */
	public boolean isComment() {
		if (!isGood() && !isDiary()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gives 0 when diary or its image list is null, otherwise the list size.
	 */
	public int getDiaryImageSize() {
		return (diary == null || diary.zxCaseDiaryImages == null) ? 0 : diary.zxCaseDiaryImages.size();
	}

	/**
	 * obj is cast directly, so it must be a ShopComment. Example: good ids 5 and 5 match; good id
	 * 5 against a missing good, with both diaries id 9, also matches.
	 */
	@Override
	public boolean equals(Object obj) {
		ShopComment other = (ShopComment) obj;
		// only entries that carry a good can match
		if (!isGood()) {
			return false;
		}
		if (good != null && other.good != null && good.id == other.good.id) {
			return true;
		}
		// Reached when good ids differ or other has no good; if this entry has a diary and either
		// side lacks one, the result is false before ids are compared.
		if (isDiary()) {
			if (diary == null || other.diary == null) {
				return false;
			}
			if (diary.id == other.diary.id) {
				return true;
			}
		}
		return id == other.id;
	}

}
