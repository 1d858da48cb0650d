/*
 * ModelWrap specialised to Banner items, adding no fields.
 */
package com.telravo.joe.core.model.biz;

import com.telravo.joe.core.model.ModelWrap;

public class BannerWrap extends ModelWrap<Banner> {

}
