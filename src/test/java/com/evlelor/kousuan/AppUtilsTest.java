/*
 * Replaces real playback with Robolectric's fake media layer. Each sound reports a 200 ms length,
 * each new player is recorded, and advancing the main looper one second stands for waiting until
 * playback ends.
 */
package com.evlelor.kousuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest
{
	Context context = RuntimeEnvironment.getApplication();
	AppUtils utils = new AppUtils(context);
	List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void knowTheSounds()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	static void finishPlaying()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void preferenceIsReadBackAndZeroWhenAbsent()
	{
		// A key that was never saved reads back as the string "0".
		assertEquals("0", utils.getPreference(ApplicationGParams.EVERYDAY_TAG, ApplicationGParams.nameKey));
		utils.savePreference(ApplicationGParams.EVERYDAY_TAG, ApplicationGParams.nameKey, "小明");
		// A second AppUtils reads the value, so it must be persisted rather than held in the first
		// instance.
		assertEquals("小明", new AppUtils(context).getPreference(ApplicationGParams.EVERYDAY_TAG,
				ApplicationGParams.nameKey));
	}

	@Test
	public void effectPlaysAndItsPlayerIsReleased()
	{
		utils.playEffect(context, R.raw.right);
		assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
		finishPlaying();
		assertEquals(State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void effectAndHideHidesTheView()
	{
		ImageView view = new ImageView(context);
		utils.playEffectAndHide(context, R.raw.wrong, view);
		assertEquals(View.VISIBLE, view.getVisibility());
		finishPlaying();
		assertEquals(View.INVISIBLE, view.getVisibility());
	}

	@Test
	public void loopedPlayerLoopsUntilReleased()
	{
		utils.playLooped(context, R.raw.right);
		finishPlaying();
		// One second is five times the 200 ms length, so a looped player that is still playing
		// proves it loops rather than completing.
		assertTrue(players.get(0).isLooping() && players.get(0).isPlaying());
		utils.release();
		assertEquals(State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void randomIntDrawsEvenlyFromMinToMax()
	{
		int[] counts = new int[3];
		// min and max are both inclusive: 3000 draws over 4, 5 and 6 give about 1000 each, and the
		// test allows 850 to 1150.
		for (int i = 0; i < 3000; i++)
			counts[utils.randomInt(4, 6) - 4]++;
		for (int count : counts)
			assertTrue(count > 850 && count < 1150);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpAndPxRoundToTheNearest()
	{
		// hdpi is density 1.5: 3 dp is 4.5 px, rounded to 5, and 5 px is 3.33 dp, rounded to 3.
		assertEquals(5, AppUtils.dpToPx(context, 3));
		assertEquals(3, AppUtils.pxToDp(context, 5));
	}

	@Test
	public void datesAreFormatted()
	{
		// dateDaysAgo(0) is today's date in the same yyyy-MM-dd form as the first ten characters
		// of currentDateTime.
		assertEquals(AppUtils.currentDateTime().substring(0, 10), utils.dateDaysAgo(0));
		assertTrue(AppUtils.currentDateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}
}
