/*
 * SQLite helper for the local "cxcz" database, which holds three search-history tables: news
 * searches, place searches with coordinates and type, and commodity searches. onCreate builds all
 * three on a fresh install. onUpgrade walks an older schema forward according to the version it
 * starts from.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
     * oldVersion.
     */
    private static final int version = 4;
    private static final String name = "cxcz";
    public static final String TABLE_COMMODITY_SEARCH_HISTORY = "commodity_search_history";

    public DBHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets these statements run harmlessly against a database that already has
        // the tables.
        String sql = "create table if not exists search_news_history (_id integer not null primary key autoincrement,title varchar(20),time INTEGER,type varchar(20))";
        db.execSQL(sql);
        sql = "create table if not exists searchhistory (_id integer not null primary key autoincrement,title varchar(20),address varchar(20),lat REAL,lng REAL,type integer)";
        db.execSQL(sql);
        sql = "create table if not exists " + TABLE_COMMODITY_SEARCH_HISTORY + " ( _id integer not null primary key autoincrement, oid varchar(18), title varchar(20), content varchar(20), type integer)";
        db.execSQL(sql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through on purpose. From version 1 the code adds the type column, creates
        // search_news_history, breaks, then creates the commodity table below. From version 2 it
        // skips the column. From version 3 it only ensures the news table exists and returns. Any
        // other version returns at once.
        switch (oldVersion) {
            case 1:
                // The ALTER fails if the column already exists, so the error is logged and the
                // upgrade carries on.
                try {
                    db.execSQL("ALTER TABLE searchhistory ADD COLUMN type INTEGER DEFAULT 5");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 2:
                db.execSQL("create table if not exists search_news_history ( _id integer not null primary key autoincrement, title varchar(20), type varchar(20), time INTEGER)");
                break;
            case 3:
                String sql = "create table if not exists search_news_history ( _id integer not null primary key autoincrement, title varchar(20), type varchar(20), time INTEGER)";
                db.execSQL(sql);
                return;
            default:
                return;
        }
        // Reached only through the break in case 2, that is, when upgrading from version 1 or 2.
        String sql = "create table if not exists " + TABLE_COMMODITY_SEARCH_HISTORY + " ( _id integer not null primary key autoincrement, oid varchar(18), title varchar(20), content varchar(20), type integer)";
        db.execSQL(sql);
    }
}
