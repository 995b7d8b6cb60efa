/*
 * Drives the app from its manifest launcher through taps, checking that each screen starts the
 * expected activity and shows the expected buttons, titles and dialogs. launch and follow are
 * shared with QuizTest. Robolectric only records a tap's started intent, so these helpers read
 * that intent and build the next activity from it.
 */
package com.evlelor.kousuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	/** Each stage button, the words of its four exercise buttons (null when hidden), its title. */
	static final Object[][] STAGES = { { R.id.ten_10, "ten", "加法", "减法", null, null, R.drawable.yey },
			{ R.id.ynj, "ynj", "上学期", "下学期", null, null, R.drawable.ynj },
			{ R.id.enj, "enj", "加法", "减法", "乘法", "除法", R.drawable.enj } };
	static final int[] EXERCISES = { R.id.jiafa, R.id.jianfa, R.id.chengfa, R.id.chufa };

	/** Starts the launcher activity that the manifest names, as Android would. */
	static Activity start() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent picks the entry class, so nothing here names it; a test
		// later checks that it is FirstStartActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, resume and visible, so views are laid out and respond to
		// clicks.
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Taps a button and starts the activity that it asked for; the controller drives it on. */
	static <T extends Activity> ActivityController<T> launch(Activity from, int buttonId, Class<T> expected)
	{
		from.findViewById(buttonId).performClick();
		// Returns the oldest unread started intent, or null when the tap started nothing, which
		// then fails with an exception.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Built from the same intent, so any extras reach the new activity.
		return Robolectric.buildActivity(expected, next).setup();
	}

	static <T extends Activity> T follow(Activity from, int buttonId, Class<T> expected)
	{
		return launch(from, buttonId, expected).get();
	}

	@Test
	public void startOpensTheEntryScreenWithItsFiveButtons() throws Exception
	{
		Activity entry = start();
		assertTrue(entry instanceof FirstStartActivity);
		String[] words = { "幼儿园", "一年级", "二年级", "荣誉榜", "父母必读" };
		int[] ids = { R.id.ten_10, R.id.ynj, R.id.enj, R.id.ryb, R.id.fmbd };
		for (int i = 0; i < ids.length; i++)
		{
			Button button = entry.findViewById(ids[i]);
			assertEquals(words[i], button.getText().toString());
			// isShown also requires every ancestor to be visible.
			assertTrue(button.isShown());
		}
	}

	@Test
	public void eachStageShowsItsTitleAndButtons() throws Exception
	{
		for (Object[] stage : STAGES)
		{
			SecondActivity second = follow(start(), (Integer) stage[0], SecondActivity.class);
			// The stage tap sets the static studentStage to its short key, for example "ynj".
			assertEquals(stage[1], ApplicationGParams.studentStage);
			for (int i = 0; i < 4; i++)
			{
				Button button = second.findViewById(EXERCISES[i]);
				// A hidden button is any state but VISIBLE, so GONE and INVISIBLE both pass.
				assertEquals(stage[2 + i] != null, button.getVisibility() == View.VISIBLE);
				if (stage[2 + i] != null)
					assertEquals(stage[2 + i], button.getText().toString());
			}
			ImageView title = second.findViewById(R.id.title);
			// Compares the resource id that the title drawable was loaded from.
			assertEquals(stage[6], shadowOf(title.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void eachExerciseSetsItsModeAndOpensTheQuiz() throws Exception
	{
		for (Object[] mode : QuizTest.MODES)
		{
			SecondActivity second = follow(start(), (Integer) mode[0], SecondActivity.class);
			follow(second, (Integer) mode[1], JudgeActivity.class);
			// currentMode is read after the quiz has started, so it reflects the exercise tap.
			assertEquals(mode[2], ApplicationGParams.currentMode);
		}
	}

	@Test
	public void parentsNoteShowsTitleAndLines() throws Exception
	{
		start().findViewById(R.id.fmbd).performClick();
		AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(note instanceof TipDialog && note.isShowing());
		assertEquals("父母必读", shadowOf(note).getTitle().toString());
		// The dialog's standard message view holds the note; splitting it on newlines must give
		// five lines.
		String[] lines = ((TextView) note.findViewById(android.R.id.message)).getText().toString().split("\n");
		assertEquals(5, lines.length);
		assertEquals("家长您好。非常高兴您为您的孩子选择这款数学口算软件。", lines[0]);
		assertEquals("感谢您使用这款软件！谢谢！", lines[4]);
	}

	@Test
	public void backKeyLeavesTheEntryScreen() throws Exception
	{
		Activity entry = start();
		// Calls onKeyDown directly instead of dispatching the key, so only the activity's own
		// handler runs.
		entry.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void recordsListIsEmptyWithoutRuns() throws Exception
	{
		RybActivity records = follow(start(), R.id.ryb, RybActivity.class);
		// Robolectric gives each test a fresh application, so no runs are stored yet.
		assertEquals(0, ((ListView) records.findViewById(R.id.listView)).getAdapter().getCount());
	}
}
