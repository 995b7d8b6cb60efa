/*
 * Reaches real quiz screens from the launcher by taps, parses each question and checks it against
 * its mode's operators and bound. It then taps the right or a wrong option to move on. The tests
 * depend on static state in JudgeActivity, ApplicationGParams and RybActivity, and on the round
 * ending at the tenth answer.
 */
package com.evlelor.kousuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizTest
{
	/** Stage button, exercise button, mode, the operators it asks, its bound. */
	static final Object[][] MODES = { { R.id.ten_10, R.id.jiafa, ApplicationGParams.ADD_10, "+", 10 },
			{ R.id.ten_10, R.id.jianfa, ApplicationGParams.SUB_10, "-", 10 },
			{ R.id.ynj, R.id.jiafa, ApplicationGParams.ADD_SUB_20, "+-", 20 },
			{ R.id.ynj, R.id.jianfa, ApplicationGParams.ADD_SUB_100, "+-", 100 },
			{ R.id.enj, R.id.jiafa, ApplicationGParams.ADD_200, "+", 200 },
			{ R.id.enj, R.id.jianfa, ApplicationGParams.SUB_200, "-", 200 },
			{ R.id.enj, R.id.chengfa, ApplicationGParams.MUL_10, "x", 10 },
			{ R.id.enj, R.id.chufa, ApplicationGParams.DIV_10, "÷", 10 } };
	static final int[] OPTIONS = { R.id.learn_ans1, R.id.learn_ans2, R.id.learn_ans3, R.id.learn_ans4 };

	static JudgeActivity quiz(int stage, int exercise) throws Exception
	{
		// Reaching the quiz through the entry and stage screens sets the mode globals exactly as a
		// user's taps would.
		return ScreensTest.follow(ScreensTest.follow(ScreensTest.start(), stage, SecondActivity.class),
				exercise, JudgeActivity.class);
	}

	static String text(JudgeActivity quiz, int id)
	{
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** Checks the question against its mode's rule and the options; returns the right option's id. */
	static int check(JudgeActivity quiz, String ops, int bound)
	{
		// Expects a, one operator character, b, then "= ?": for example "7+3= ?" gives a 7, op +,
		// b 3.
		Matcher m = Pattern.compile("(\\d+)(.)(\\d+)= \\?").matcher(text(quiz, R.id.question));
		assertTrue(m.matches());
		int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
		String op = m.group(2);
		assertTrue(op, ops.contains(op));
		int answer;
		if (op.equals("+"))
		{
			answer = a + b;
			// Addition: the first addend is at least 1, the second may be 0, and the sum stays
			// within bound; with bound 10, 8+2 passes and 8+3 fails.
			assertTrue(a >= 1 && b >= 0 && answer <= bound);
		} else if (op.equals("-"))
		{
			answer = a - b;
			// Subtraction: both operands stay within bound and the difference is never negative,
			// so bound 20 allows 20-13 but not 13-20.
			assertTrue(a <= bound && b <= bound && answer >= 0);
		} else if (op.equals("x"))
		{
			answer = a * b;
			// Multiplication factors run from 1 to bound minus 1, so bound 10 allows up to 9x9.
			assertTrue(a >= 1 && a < bound && b >= 1 && b < bound);
		} else
		{
			answer = a / b;
			// Division must be exact with a divisor of at least 2: 56÷8 passes with quotient 7,
			// while 56÷3 fails on remainder 2.
			assertTrue(a % b == 0 && b >= 2 && answer <= bound);
		}
		Set<String> seen = new HashSet<String>();
		int right = 0;
		for (int id : OPTIONS)
		{
			assertTrue(seen.add(text(quiz, id)));
			if (text(quiz, id).equals("" + answer))
				right = id;
		}
		assertNotEquals(0, right);
		return right;
	}

	static int wrongOption(int right)
	{
		return right == OPTIONS[0] ? OPTIONS[1] : OPTIONS[0];
	}

	@Test
	public void everyQuestionFollowsItsModeRule() throws Exception
	{
		for (Object[] mode : MODES)
		{
			JudgeActivity quiz = quiz((Integer) mode[0], (Integer) mode[1]);
			// Nine answers per mode, one short of the tenth that would end the round and open the
			// result dialog.
			for (int i = 0; i < 9; i++)
				quiz.findViewById(check(quiz, (String) mode[3], (Integer) mode[4])).performClick();
		}
	}

	@Test
	public void tapCountsAndPlaysItsSound() throws Exception
	{
		JudgeActivity quiz = quiz(R.id.ten_10, R.id.jiafa);
		// soundPlayer is static and its soundPool private, so reflection fetches the pool whose
		// shadow records which resources were played.
		SoundPool sounds = ReflectionHelpers.getField(JudgeActivity.soundPlayer, "soundPool");
		String question = text(quiz, R.id.question);
		quiz.findViewById(check(quiz, "+", 10)).performClick();
		assertEquals("答对:1", text(quiz, R.id.correct));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.right));
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.wrong));
		quiz.findViewById(wrongOption(check(quiz, "+", 10))).performClick();
		assertEquals("答错:1", text(quiz, R.id.wrong));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.wrong));
	}

	@Test
	public void tenthAnswerEndsTheRoundSavesItAndDismissalStartsAnother() throws Exception
	{
		// Opened before any round, so its refreshTask can reload the records once the new run is
		// saved.
		RybActivity before = ScreensTest.follow(ScreensTest.start(), R.id.ryb, RybActivity.class);
		JudgeActivity quiz = quiz(R.id.enj, R.id.chengfa);
		for (int i = 0; i < 10; i++)
			quiz.findViewById(i < 7 ? check(quiz, "x", 10) : wrongOption(check(quiz, "x", 10)))
					.performClick();
		AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(result instanceof ResultDialog && result.isShowing());
		assertEquals("答题结束", shadowOf(result).getTitle().toString());
		assertTrue(shadowOf(result).getMessage().toString().contains("完成10道题目计算，答对7道题目！"));

		// A tap while the result shows must not count, so the totals stay 7 and 3.
		quiz.findViewById(R.id.learn_ans1).performClick();
		assertEquals("答对:7", text(quiz, R.id.correct));
		assertEquals("答错:3", text(quiz, R.id.wrong));

		// Running the earlier screen's refresh reloads the static records list, which now holds
		// the one saved run.
		before.refreshTask.run();
		assertEquals(1, RybActivity.records.size());
		RybActivity records = ScreensTest.follow(ScreensTest.start(), R.id.ryb, RybActivity.class);
		ListView list = records.findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getItem(0).toString().contains("秒做对  7题"));

		result.dismiss();
		// Dismiss listeners are posted to the main looper, so idle must run before resetGame takes
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("答对:0", text(quiz, R.id.correct));
		assertEquals("答错:0", text(quiz, R.id.wrong));
		quiz.findViewById(check(quiz, "x", 10)).performClick();
		assertEquals("答对:1", text(quiz, R.id.correct));
	}

	@Test
	public void timeViewCountsTheSecondsUntilTheQuizCloses() throws Exception
	{
		ActivityController<JudgeActivity> controller = ScreensTest.launch(
				ScreensTest.follow(ScreensTest.start(), R.id.ten_10, SecondActivity.class), R.id.jianfa,
				JudgeActivity.class);
		JudgeActivity quiz = controller.get();
		// The Timer ticks on its own thread in real time, so the test really sleeps, then idles to
		// deliver the ticks.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Integer.parseInt(text(quiz, R.id.time).substring("时间:".length())) >= 2);

		// After destroy no further ticks may reach the view, so the text must not change over the
		// next 1.5 s.
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		String time = text(quiz, R.id.time);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(time, text(quiz, R.id.time));
	}
}
