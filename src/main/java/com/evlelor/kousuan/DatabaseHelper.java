/*
 * Wraps the SQLite file kousuan.db. onCreate makes the math_everyday_ryb table, open caches a
 * writable handle, and insert and query pass straight through to that handle.
 */
package com.evlelor.kousuan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database; its first open makes the records table. open must run before insert or
 * query.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private SQLiteDatabase db;

	public DatabaseHelper(Context context)
	{
		// Version 1 with no cursor factory, so onCreate runs only when the file does not exist
		// yet.
		super(context, "kousuan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database)
	{
		// SQLite assigns id on each insert; the other columns take whatever ContentValues the
		// caller passes.
		database.execSQL("CREATE TABLE math_everyday_ryb (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " time TEXT, right_count INTEGER, time_used INTEGER, type TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
	}

	public void open()
	{
		db = getWritableDatabase();
	}

	public long insert(String table, ContentValues values)
	{
		return db.insert(table, null, values);
	}

	public Cursor query(boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit)
	{
		return db.query(distinct, table, columns, selection, selectionArgs,
				groupBy, having, orderBy, limit);
	}
}
