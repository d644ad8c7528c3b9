/*
 * Content provider that sends every operation to one lock table in a DatabaseManager created in
 * onCreate. The URI does not select rows or tables: query returns the whole table, while insert
 * and delete pass straight through and then notify observers of the given URI. Update changes
 * nothing and returns zero.
 */
package com.elrolix.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.elrolix.db.DatabaseManager;
import com.elrolix.db.DbConstants;

/**
 * 特权app数据管理
 * 
 */
public class PrivacyLockProvider extends ContentProvider{

	public static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(LockProviderContract.authority, "/package", 1);
		URI_MATCHER.addURI(LockProviderContract.authority, "/package/#", 2);
	}

	private DatabaseManager lockStore;

	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		// Hands the table, the column name pkgname and the where value to the store, and returns
		// its count after observers are notified.
		int count = lockStore.delete(DbConstants.TABLE_LOCK_INFO, "pkgname",  where);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		lockStore.insert(DbConstants.TABLE_LOCK_INFO, null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		// Returns null rather than a row URI, so callers get no id for the new row.
		return null;
	}

	@Override
	public boolean onCreate() {
		lockStore =  new DatabaseManager(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Projection, selection, arguments and sort order are ignored, so the full table is
		// returned.
		return lockStore.query(DbConstants.TABLE_LOCK_INFO);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
