/*
 * Carries an rmname string and an int postion in public fields.
 */
package com.telravo.joe.core.eventbus;

public class UpdateEnjoyCaseListEvent {
	public String rmname;
	public int postion;
}
