/*
 * One showroom image, decoded by ShowRoomCase from the JSON strings it stores.
 */
package com.telravo.joe.core.model.biz.showroom;

import com.telravo.joe.core.model.base.BaseModel;

public class ShowRoomImage extends BaseModel {

    public String small_image_url;

    public String big_image_url;

    public int function_room_id;

    public int type_id;

    /**
     * An int flag, while isHead and isDesign are booleans.
     */
    public int is_cover;

    public String description;

    public boolean isHead;

    public boolean isDesign;
}
