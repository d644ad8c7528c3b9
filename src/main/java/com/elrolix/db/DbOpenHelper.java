/*
 * Creates the schema of the lock database on first open: one table whose rows each carry an
 * auto-numbered id and a package-name text column.
 */
package com.elrolix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbOpenHelper extends SQLiteOpenHelper {

    private String TAG = "SQLiteUtils";
    private Context context;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // pkgname has no unique constraint, so inserting the same name twice stores two rows.
        String sql = "create table " + DbConstants.TABLE_LOCK_INFO + " (_id integer primary key autoincrement,pkgname text)";
        db.execSQL(sql);
        Log.i(TAG, "创建数据库");
    }

    /**
     * Empty, so opening with a higher version number leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
