/*
 * Describes one navigation entry as public fields.
 */
package com.telravo.joe.core.model.biz.navigateconfig;

import com.telravo.joe.core.model.base.BaseModel;

public class NavigateConfig extends BaseModel {
    /** 图标地址 */
    public String imageUrl;
    /** 标题名称 */
    public String name;
    /** 用于标记，客户端用来判断进入哪一个界面 */
    public int type;
    public int id;

    /**
     * Sets the name and returns this, so calls can be chained.
     */
    public NavigateConfig setName(String name) {
        this.name = name;
        return this;
    }
}
