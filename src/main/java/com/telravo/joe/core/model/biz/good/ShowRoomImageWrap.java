package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomImage;

/**
 * 展厅集合图model 包装
 */

public class ShowRoomImageWrap extends ModelWrap<ShowRoomImage> {

}
