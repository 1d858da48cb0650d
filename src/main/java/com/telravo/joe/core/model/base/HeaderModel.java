/*
 * Serializable bundle of device and app header values with its own fixed serialVersionUID,
 * separate from BaseModel; every field starts null or zero until assigned.
 */
package com.telravo.joe.core.model.base;

import java.io.Serializable;

public class HeaderModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;

    public String appid;

    public String macaddr;

    public String devicetype;

    public String version;

    public String primarykey;

    public String chanel;

    public String nettype;

}
