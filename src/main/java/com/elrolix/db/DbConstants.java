/*
 * Names the database file and the single table that DbOpenHelper creates and DatabaseManager
 * reads.
 */
package com.elrolix.db;

public class DbConstants {

    public static String DATABASE_NAME = "appdata.db";

    public static String TABLE_LOCK_INFO = "lockinfo";

}
