/*
 * Any dismissal of the result dialog, whether from code or the user, calls the activity's
 * resetGame.
 */
package com.evlelor.kousuan;

import android.content.DialogInterface;

/**
 * Starts a new round once the result dialog is dismissed.
 */
class ResultDismissListener implements DialogInterface.OnDismissListener
{
	final JudgeActivity activity;

	ResultDismissListener(JudgeActivity judgeActivity)
	{
		activity = judgeActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		activity.resetGame();
	}
}
