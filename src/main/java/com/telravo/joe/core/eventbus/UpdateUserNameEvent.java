package com.telravo.joe.core.eventbus;

/**
 * 更新用户名称
 */
public class UpdateUserNameEvent {
}
