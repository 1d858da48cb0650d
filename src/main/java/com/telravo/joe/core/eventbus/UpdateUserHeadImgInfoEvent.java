package com.telravo.joe.core.eventbus;

/**
 * 更新了头像
 */
public class UpdateUserHeadImgInfoEvent {
}
