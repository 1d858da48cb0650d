/*
 * Model of one section type with an enable flag; getTypeName maps the type code to its display
 * name.
 */
package com.telravo.joe.misshome.model;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 类说明: 类型及其名称
 */
public class PhraseType extends BaseModel {
    /**
     * The codes are distinct powers of two, so several can be added into one mask, such as
     * 1+2+8=11.
     */
    public static final int TYPE_BASE = 1;
    public static final int TYPE_VIDEO = 2; // 样板间视频
    public static final int TYPE_GOOD = 4; // 主材清单
    public static final int TYPE_DIARY = 8; // 案例日记
    public static final int TYPE_COMMENT = 16; // 参观点评
    public int type;
    public boolean enable;

    public PhraseType(){}
    public PhraseType(int type){
        this.type = type;
    }

    public String getTypeName(){
        String name;
        switch(type){
            case TYPE_BASE:
                name = "基本信息";
                break;
            case TYPE_VIDEO:
                name = "样板间视频";
                break;
            case TYPE_GOOD:
                name = "主材清单";
                break;
            case TYPE_DIARY:
                name = "案例日记";
                break;
            case TYPE_COMMENT:
                name = "参观点评";
                break;
            // Any code not matched exactly gets the base name. This includes a combined mask such
            // as 11 and the default 0 from the empty constructor.
            default:
                name = "基本信息";
                break;
        }
        return name;
    }

    /**
     *
     TYPE_BASE 1
     +TYPE_VIDEO 2
     +TYPE_GOOD 4
     +TYPE_DIARY 8
     +TYPE_COMMENT 16
     */
}
