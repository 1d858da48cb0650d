/*
 * Holds no fields; only its type carries meaning to receivers.
 */
package com.telravo.joe.core.eventbus;

public class QuitLoginEvent {
}
