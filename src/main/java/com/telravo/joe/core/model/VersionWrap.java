/*
 * Reports a new version only when infoMap exists and has_update is exactly lowercase "y".
 */
package com.telravo.joe.core.model;

public class VersionWrap {

	public VersionInfoMap infoMap;

	public boolean hasNewVersion() {
		return infoMap != null && "y".equals(infoMap.has_update);
	}

}
