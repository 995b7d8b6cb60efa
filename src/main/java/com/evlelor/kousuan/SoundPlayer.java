/*
 * Maps caller-chosen keys to SoundPool sample ids. init must run first to create the pool and the
 * map and to read the music stream volume; load registers a sample under a key, and play looks the
 * key up.
 */
package com.evlelor.kousuan;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer
{
	int volume;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;

	public void play(int soundId, int loopTimes)
	{
		soundPool.play(soundIds.get(soundId), volume,
				volume, 1, loopTimes, 1f);
	}

	public void init(Context context)
	{
		soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		volume = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void load(Context context, int resId, int key)
	{
		int id = soundPool.load(context, resId, 1);
		soundIds.put(key, id);
	}
}
