/*
 * Holds the collect type passed to CollectManager, which posts it after a request succeeds.
 */
package com.telravo.joe.core.eventbus;

public class CollectUpdateEvent {
	public int collecttyoe;
}
