/*
 * In onCreate, copies the shared adChannel string into k and passes a JSON object of three keyed
 * strings to a(); showAd passes a layout id to a().
 */
package com.evlelor.kousuan;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAdActivity extends com.c.a.b
{
	public void showAd()
	{
		a(R.id.AdLinearLayout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		k = ApplicationGParams.adChannel;
		JSONObject json = new JSONObject();

		try
		{
			json.put("zj", "YOUR_ZJ_APP_ID");
			json.put("jy", "YOUR_JY_APP_KEY");
			json.put("umeng", "YOUR_UMENG_APP_KEY");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		a(json);
	}
}
