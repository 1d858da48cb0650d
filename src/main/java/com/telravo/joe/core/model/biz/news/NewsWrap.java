package com.telravo.joe.core.model.biz.news;

import com.telravo.joe.core.model.ModelWrap;

/**
 * Wraps NewsInfo records through ModelWrap and adds no members.
 */
public class NewsWrap extends ModelWrap<NewsInfo> {
}
