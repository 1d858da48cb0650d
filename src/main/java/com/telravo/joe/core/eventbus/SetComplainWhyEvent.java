/*
 * Carries one title string in a public field.
 */
package com.telravo.joe.core.eventbus;

public class SetComplainWhyEvent {
	public String title;
}
