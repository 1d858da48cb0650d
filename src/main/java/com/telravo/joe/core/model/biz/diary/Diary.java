/*
 * Holds one diary entry of a case, with its content, stage, times, the author's name and avatar
 * URL, and two lists of DiaryImage. bShowMore starts false.
 */
package com.telravo.joe.core.model.biz.diary;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;

import java.util.ArrayList;

public class Diary extends BaseModel {
	public int id;
	public int case_id;
	public String content;
	public long create_time;
	public int stage_id;
	public String title;
    public String user_name;
    public String user_image_url;
    public ArrayList<DiaryImage> diaryImages;
    public ArrayList<DiaryImage> zxCaseDiaryImages;
    public String name;
    public boolean bShowMore=false;
    public long event_time;
}
