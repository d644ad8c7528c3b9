/*
 * Wraps one writable SQLite database, opened through DbOpenHelper at version 1, and offers insert,
 * whole-table query and one-column delete on it.
 */
package com.elrolix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    private DbOpenHelper dbHelper;

    private SQLiteDatabase database;

    public DatabaseManager(Context context) {
        dbHelper = new DbOpenHelper(context, DbConstants.DATABASE_NAME, null, 1);
        // The database is opened in the constructor, so first-run table creation in
        // DbOpenHelper.onCreate happens here, before any other call.
        database = dbHelper.getWritableDatabase();

    }

    public long insert(String table,String nullColumnHack, ContentValues contentValues) {
        return database.insert(table, nullColumnHack, contentValues);
    }

    public Cursor query(String tabName) {
        // Returns every row and column of the table; the caller gets the open Cursor and must
        // close it.
        return database.rawQuery("select * from " + tabName, null);
    }

    public int delete(String tabName, String whereClause, String whereArgs) {
        // whereClause must be a single column name because " = ?" is appended: passing "pkgname"
        // with "a.b" deletes rows whose pkgname equals a.b, returning how many went.
        return database.delete(tabName, whereClause + " = ?", new String[]{whereArgs});
    }
}
