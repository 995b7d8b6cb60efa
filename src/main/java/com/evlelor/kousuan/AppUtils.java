/*
 * Static helpers convert dp and pixels and format a minute-precision timestamp. Instance methods
 * use the stored Context to read and write string preferences, and also draw random integers,
 * format past dates and play sounds. Each one-shot effect gets its own MediaPlayer with a
 * completion listener attached, while playLooped keeps its player in the mediaPlayer field until
 * release() is called.
 */
package com.evlelor.kousuan;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppUtils
{
	private Context context;
	MediaPlayer mediaPlayer;

	AppUtils(Context context)
	{
		this.context = context;
		mediaPlayer = null;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 3dp at
	 * density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dpToPx(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int pxToDp(Context context, float px)
	{
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static String currentDateTime()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(new Date());
	}

	// random number between min and max, both inclusive
	public int randomInt(int min, int max)
	{
		// Math.random() lies in [0,1), so the scaled value floors to 0..max-min; for 1..10 that is
		// 0..9 plus 1.
		return min + (int) (Math.random() * (max - min + 1));
	}

	public String dateDaysAgo(int daysAgo)
	{
		Calendar time = Calendar.getInstance();
		time.setTime(new Date());

		int d = time.get(Calendar.DAY_OF_MONTH);

		// A day below 1 is not clamped: the lenient default Calendar rolls it into earlier months,
		// so day 3 minus 5 gives day -2, which becomes the third-to-last day of the previous
		// month.
		d = d - daysAgo;
		time.set(Calendar.DAY_OF_MONTH, d);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(time.getTime());
	}

	public String getPreference(String tag, String key)
	{
		// Returns the string "0" when the key has never been saved.
		return context.getSharedPreferences(tag, Context.MODE_PRIVATE).getString(key, "0");
	}

	public void release()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
		}
	}

	public void playEffect(Context ct, int resId)
	{
		MediaPlayer mp = MediaPlayer.create(ct, resId);
		mp.start();
		mp.setOnCompletionListener(new ReleaseOnCompletionListener(this));
	}

	public void playEffectAndHide(Context ct, int resId, ImageView imageView)
	{
		MediaPlayer mp = MediaPlayer.create(ct, resId);
		mp.start();
		mp.setOnCompletionListener(new HideViewOnCompletionListener(this,
				imageView));
	}

	public void savePreference(String tag, String key, String value)
	{
		SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void playLooped(Context ct, int resId)
	{
		// Only this looped player is kept in a field, and release() is what frees it.
		mediaPlayer = MediaPlayer.create(ct, resId);
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}

}
