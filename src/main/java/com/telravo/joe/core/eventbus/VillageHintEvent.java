/*
 * Carries the village_name and village_name_id strings in public fields.
 */
package com.telravo.joe.core.eventbus;

public class VillageHintEvent {
	public String village_name;
	public String village_name_id;
}
