/*
 * Delegates to RybActivity.loadRecords, so the reload can be handed around as a Runnable and run
 * later.
 */
package com.evlelor.kousuan;

/**
 * Reloads the records list's runs from the database.
 */
class RecordRefreshTask implements Runnable
{
	final RybActivity activity;

	RecordRefreshTask(RybActivity rybActivity)
	{
		activity = rybActivity;
	}

	@Override
	public void run()
	{
		activity.loadRecords();
	}
}
