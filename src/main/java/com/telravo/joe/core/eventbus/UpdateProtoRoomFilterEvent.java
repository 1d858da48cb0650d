/*
 * Carries one rmname string in a public field.
 */
package com.telravo.joe.core.eventbus;

public class UpdateProtoRoomFilterEvent {
    public String rmname;
}
