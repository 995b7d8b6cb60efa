/*
 * Keeps one instance, made when the class loads; its back-key handling only finishes the activity
 * it is passed.
 */
package com.evlelor.kousuan;

import android.app.Activity;

/**
 * One instance for the app; the back key on the entry screen leaves the app through it.
 */
public class AppManager
{
	private static final AppManager instance = new AppManager();

	public static AppManager getInstance()
	{
		return instance;
	}

	public void handleBackKey(Activity activity)
	{
		activity.finish();
	}
}
