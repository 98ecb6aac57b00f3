/*
 * Provides the calendar's SQLite database, named "kkmCalendarDB" at schema version 3. onCreate
 * builds two tables: EventSet holds a name, colour and icon, and Schedule holds title, location,
 * description, state, a time value, split year/month/day fields and an eid. On a version change,
 * stored rows are discarded rather than migrated.
 */
package com.GaldeRio.kekemeish.widget.calendar.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库表及表的字段创建类
 *
 */
public class JeekSQLiteHelper extends SQLiteOpenHelper {

    public JeekSQLiteHelper(Context context) {
        super(context, "kkmCalendarDB", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE EventSet(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name VARCHAR(32), color INTEGER, icon INTEGER)");
        db.execSQL("CREATE TABLE Schedule(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "color INTEGER, title VARCHAR(128), location VARCHAR(48), desc VARCHAR(255), "
                + "state INTEGER, time LONG, year INTEGER, month INTEGER, day INTEGER, eid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower than 3. The
        // schema is rebuilt by dropping both tables and running onCreate again, which loses every
        // saved row.
        if(oldVersion!=newVersion){//表结构更改，删除表、重建表
            db.execSQL("DROP TABLE EventSet");
            db.execSQL("DROP TABLE Schedule");
            onCreate(db);
        }
    }
}
