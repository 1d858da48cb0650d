/*
 * Response wrapper whose payload is typed as Talk, returned by the talk-list endpoints.
 */
package com.telravo.joe.core.model.biz.talk;

import com.telravo.joe.core.model.ModelWrap;

public class TalkWrap extends ModelWrap<Talk> {

}
