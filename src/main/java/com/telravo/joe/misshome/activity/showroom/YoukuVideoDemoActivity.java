/*
 * Declares an empty class with no members in this package.
 */
package com.telravo.joe.misshome.activity.showroom;

public class YoukuVideoDemoActivity
{
}
