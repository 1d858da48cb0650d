/*
 * ModelWrap of Blank, adding no members of its own.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.ModelWrap;

public class BlankWrap extends ModelWrap<Blank> {

}
