/*
 * Holds fixed version and channel strings as public constants; none is computed at runtime.
 */
package com.telravo.joe.core.manager.version;

public class VersionManager {
	public static final String CURRENT_VERSION = "2.0.0";
	public static final String VERSION_CODE = "0200";
	public static final String CURRENT_VERSION_NUMBER = "200";
	public static final String CHANNEL_CODE = "APPS";
}
