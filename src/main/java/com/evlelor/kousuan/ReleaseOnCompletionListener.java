/*
 * Acts on the player passed to onCompletion, so a single listener can serve any number of effect
 * players.
 */
package com.evlelor.kousuan;

import android.media.MediaPlayer;

/**
 * Releases an effect's player when it has finished playing.
 */
class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener
{
	final AppUtils owner;

	ReleaseOnCompletionListener(AppUtils appUtils)
	{
		owner = appUtils;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mp.release();
	}
}
