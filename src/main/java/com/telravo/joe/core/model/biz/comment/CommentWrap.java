/*
 * ModelWrap specialised to Comment items, adding no fields.
 */
package com.telravo.joe.core.model.biz.comment;

import com.telravo.joe.core.model.ModelWrap;

public class CommentWrap extends ModelWrap<Comment> {
}
