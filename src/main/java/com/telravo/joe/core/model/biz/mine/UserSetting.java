/*
 * Holds a single push setting.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

public class UserSetting extends BaseModel {

    /**
     * Kept as an int, and isPush returns that int as it is.
     */
    private int isPush;

    public int isPush() {
        return isPush;
    }

    public void setPush(int isPush) {
        this.isPush = isPush;
    }
}
