/*
 * Converts the line marks with a plain string replace; any other markup in the text is shown
 * literally.
 */
package com.evlelor.kousuan;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The parents' note: a title and a text whose <br> marks break the lines.
 */
public class TipDialog extends AlertDialog
{
	public TipDialog(Context context)
	{
		super(context);
	}

	public void setContent(String title, String content)
	{
		setTitle(title);
		setMessage(content.replace("<br>", "\n"));
	}
}
