/*
 * Holds the entry activity but does nothing on dismiss, so closing the parents' note changes no
 * state.
 */
package com.evlelor.kousuan;

import android.content.DialogInterface;

/**
 * The parents' note's dismiss listener: the entry screen stays as it was.
 */
class OnTipDismissListener implements DialogInterface.OnDismissListener
{
	final FirstStartActivity owner;

	OnTipDismissListener(FirstStartActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
	}
}
