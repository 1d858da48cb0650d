/*
 * Hosts one EnjoyCaseFragment with the title bar hidden, passing the launching intent's extras
 * through as the fragment's arguments and setting isForAct so the fragment knows an activity hosts
 * it.
 */
package com.telravo.joe.misshome.activity.enjoycase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.fragment.enjoycase.EnjoyCaseFragment;

import rx.Subscription;

public class EnjoyCaseListAct extends BaseActivity {

	Bundle bundle;
	EnjoyCaseFragment fragment;

	@Override
	protected boolean needHideTitleView() {
		return true;
	}

	@Override
	public void parseIntent(Intent intent) {
		super.parseIntent(intent);
		bundle = new Bundle();
		if (intent != null) {
			// getExtras can return null, so the empty bundle created above may be replaced by
			// null.
			bundle = intent.getExtras();
		}
	}

	@Override
	protected Subscription getLoadTask() {
		return null;
	}

	@Override
	protected Fragment getContentFragment() {
		// Built once; later calls return the same fragment.
		if (fragment == null) {
			fragment = new EnjoyCaseFragment();
			fragment.isForAct = true;
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	@Override
	public int getInflateLayout() {
		return super.getInflateLayout();
	}
}
