package com.evlelor.kousuan;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

/**
 * Stops and releases the finished player and hides the given view. A null view only ends playback.
 */
class HideViewOnCompletionListener implements MediaPlayer.OnCompletionListener
{
	final ImageView view;
	final AppUtils owner;

	HideViewOnCompletionListener(AppUtils appUtils, ImageView imageview)
	{
		owner = appUtils;
		view = imageview;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mp.stop();
		mp.release();
		if (view != null)
		{
			view.setVisibility(View.INVISIBLE);
		}
	}
}
