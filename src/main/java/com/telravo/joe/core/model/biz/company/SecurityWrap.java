/*
 * ModelWrap specialised to Security items, adding no fields.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.ModelWrap;

public class SecurityWrap extends ModelWrap<Security> {
}
