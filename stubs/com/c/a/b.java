package com.c.a;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's activity, which can't be had here. It keeps the members that
 * BaseAdActivity and JudgeActivity call, shows no ad and sends nothing.
 */
public class b extends Activity
{
	/** The ad channel. */
	protected String k;

	/** Takes the ad networks' keys; the stand-in keeps none. */
	protected void a(JSONObject keys)
	{
	}

	/** Would show a banner in the layout with this id; the stand-in leaves it empty. */
	protected void a(int layoutId)
	{
	}

	/** Would show an interstitial ad; the stand-in shows none. */
	protected void d()
	{
	}
}
