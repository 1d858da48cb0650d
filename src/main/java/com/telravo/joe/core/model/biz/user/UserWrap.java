/*
 * Response wrapper typed to User, returned by the login and WeChat bind endpoints.
 */
package com.telravo.joe.core.model.biz.user;

import com.telravo.joe.core.model.ModelWrap;

public class UserWrap extends ModelWrap<User> {

}
