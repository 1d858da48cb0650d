/*
 * Carries the state, onpen_id and access_token strings in public fields. It holds no logic.
 */
package com.telravo.joe.core.eventbus;

public class WchatLogingEvent {
	public String state;
	public String onpen_id;
	public String access_token;
}
