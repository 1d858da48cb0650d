/*
 * Holds the update-check fields as raw strings; VersionWrap reads only has_update.
 */
package com.telravo.joe.core.model;

public class VersionInfoMap {

	public String has_update;

	public String rsapp_link;

	public String update_explain;

	public String flag;

	public String rsapp_tip;

	public String rsapp_version;

	public String reason;

}
