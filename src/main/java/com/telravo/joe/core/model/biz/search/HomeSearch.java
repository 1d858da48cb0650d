/*
 * Groups home search results into three lists of SearchResult, and implements Serializable itself.
 */
package com.telravo.joe.core.model.biz.search;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeSearch implements Serializable{
	
	/* 装修案例 */
	public  ArrayList<SearchResult> cases;
	/* 装修商家 */
	public  ArrayList<SearchResult> shop;
	public   ArrayList<SearchResult> ybj;
	
	@Override
	public String toString() {
		// Lists ybj first; a null list prints as the text null.
		return "HomeSearch{ybj=" + ybj + ", cases=" + cases + ", shop="
				+ shop + "}";
	}


}
