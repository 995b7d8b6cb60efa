/*
 * A plain AlertDialog whose setContent sets title and message in one call; it adds no buttons of
 * its own.
 */
package com.evlelor.kousuan;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog that ends a round: its title and the result message.
 */
public class ResultDialog extends AlertDialog
{
	public ResultDialog(Context context)
	{
		super(context);
	}

	public void setContent(String title, String message)
	{
		setTitle(title);
		setMessage(message);
	}
}
