package com.telravo.joe.core.model.biz.diary;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 工地实景封装
 */

public class WorkSiteWrap extends ModelWrap<WorkSite> {

}
