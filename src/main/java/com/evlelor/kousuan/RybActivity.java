/*
 * Lists past rounds. loadRecords queries every row with id above 0 from math_everyday_ryb, the
 * table JudgeActivity.saveRecord writes, and turns each row into one padded text line stored under
 * the key listcontent. onCreate binds that list to the ListView through a SimpleAdapter, and the
 * loaded list is also kept in the static records field.
 */
package com.evlelor.kousuan;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RybActivity extends Activity
{
	ListView listView;
	public static List records;

	public RybActivity()
	{
		refreshTask = new RecordRefreshTask(this);
	}

	Runnable refreshTask;

	final List loadRecords()
	{
		List items = new ArrayList();

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		dbHelper.open();
		// No ordering is requested, so rows come back in the database's own order.
		Cursor cursor = dbHelper
				.query(
						false,
						"math_everyday_ryb",
						new String[] { "id", "time", "right_count", "time_used",
								"type" }, "id > ? ", new String[] { "0" },
						null, null, null, null);

		while (cursor.moveToNext())
		{
			String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
			String time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
			String rightCount = cursor.getString(cursor
					.getColumnIndexOrThrow("right_count"));
			String timeUsed = cursor.getString(cursor
					.getColumnIndexOrThrow("time_used"));

			// pad the numbers so the list columns line up
			int secondsUsed = Integer.parseInt(timeUsed);
			// Seconds below 10 get four leading spaces and 10 to 99 get two, e.g. 7 becomes "
			// 7" and 45 "  45"; 100 or more is left as is. Parsing relies on the stored values
			// being numeric, as saveRecord writes integers.
			if (secondsUsed < 10)
			{
				timeUsed = "    " + timeUsed;
			} else
			{
				if (secondsUsed < 100)
				{
					timeUsed = "  " + timeUsed;
				}
			}

			int rightAnswers = Integer.parseInt(rightCount);
			if (rightAnswers < 10)
			{
				rightCount = "  " + rightCount;
			}
			String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));

			Map<String, String> listItem = new HashMap<String, String>();
			listItem.put("listcontent", time + " " + timeUsed + "秒做对"
					+ rightCount + "题");
			items.add(listItem);
		}

		cursor.close();
		dbHelper.close();
		records = items;
		return records;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ryb);
		listView = findViewById(R.id.listView);
		List item = loadRecords();

		SimpleAdapter adapter = new SimpleAdapter(this, item, R.layout.ryb_items,
				new String[] { "listcontent" }, new int[] { R.id.listcontent });
		listView.setAdapter(adapter);
		// A transparent cache colour hint keeps the list from painting a solid background while it
		// scrolls.
		listView.setCacheColorHint(Color.TRANSPARENT);
	}
}
