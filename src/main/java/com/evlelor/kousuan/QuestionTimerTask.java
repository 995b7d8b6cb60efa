/*
 * Bridges the timer's background thread to the main thread without touching views directly.
 */
package com.evlelor.kousuan;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread every second and hands the tick to the activity's handler, so the
 * count and the time view change on the main thread.
 */
class QuestionTimerTask extends TimerTask
{
	final JudgeActivity activity;

	QuestionTimerTask(JudgeActivity judgeActivity)
	{
		activity = judgeActivity;
	}

	@Override
	public void run()
	{
		// JudgeHandler ignores the what value 0 and counts every message as a second.
		activity.handler.sendEmptyMessage(0);
	}
}
