/*
 * Subclass of ItemCommonBinder that declares no members of its own.
 */
package com.telravo.joe.misshome.adapter.good;

import com.telravo.joe.core.view.adapter.binder.ItemCommonBinder;

public class GoodCommentBinder extends ItemCommonBinder {
}
