/*
 * Carries a list of FilterInfo entries in one public field.
 */
package com.telravo.joe.core.eventbus;

import com.telravo.joe.core.widget.filter.FilterInfo;

import java.util.ArrayList;

public class CommpanyFilterEvent {
	public ArrayList<FilterInfo> commpanygoryinfos;
}
