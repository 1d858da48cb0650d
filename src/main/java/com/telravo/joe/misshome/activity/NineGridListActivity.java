/*
 * An activity that declares nothing of its own, so it only has Activity's behavior.
 */
package com.telravo.joe.misshome.activity;

import android.app.Activity;

public class NineGridListActivity extends Activity {

}
