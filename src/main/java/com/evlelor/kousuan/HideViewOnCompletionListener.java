package com.evlelor.kousuan;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

/**
 * Stops the finished player and hides the given view. A null view only stops playback.
 */
class HideViewOnCompletionListener implements
		android.media.MediaPlayer.OnCompletionListener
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
		if (view != null)
		{
			view.setVisibility(View.INVISIBLE);
		}
	}
}
