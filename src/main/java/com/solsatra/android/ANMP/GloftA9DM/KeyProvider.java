/*
 * Stores key-value string pairs in a SQLite table that the game's apps reach through
 * ContentResolver calls. Every uri reaches the same table, so the selection alone picks the rows.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * This app's shared keys, at content://<package>.KeyProvider/key/, for the game's other apps.
 */
public class KeyProvider extends ContentProvider {
	static final String TABLE = "keys";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "keys.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The key is the primary key, so each key has one row and a second insert for a
				// key is rejected; this is why DataSharing.AddOrUpdate tries update first.
				db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Opening the database is left to the first query or write.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The rowid SQLite gives the new row is appended to the caller's uri.
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
