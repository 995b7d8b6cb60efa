/*
 * Bound to the main looper, so the view update runs on the UI thread; any message adds exactly one
 * second, whatever its what value.
 */
package com.evlelor.kousuan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts one second of the round for each tick of QuestionTimerTask and shows it.
 */
class JudgeHandler extends Handler
{
	final JudgeActivity activity;

	JudgeHandler(JudgeActivity judgeActivity)
	{
		super(Looper.getMainLooper());
		activity = judgeActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.elapsedSeconds++;
		activity.timeView.setText("时间:" + activity.elapsedSeconds);
	}
}
