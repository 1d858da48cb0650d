/*
 * Holds a case's image and title in two private fields with no accessors.
 */
package com.telravo.joe.core.model.biz.enjoycase;

/**
 * 精品案例
 */

public class EnjoyCase {

	private String img;
	private String title;
}
