/*
 * Keeps messages in an SQLite database with three tables of the same shape, each holding a text id
 * as primary key and a message text. Writes go through three insert-or-update methods that look up
 * the id first and then update the message or insert a new row. getMessages returns only the
 * message strings of a caller-named table, and getAllDatabyCatagory returns a raw cursor over all
 * its columns. The schema is created on the database's first open; raising the version drops and
 * recreates every table, discarding stored rows.
 */
package com.dortenix.textrepeater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "smsDatabase.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops every table along with
     * its data.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The table names are private, so callers of getMessages and getAllDatabyCatagory must pass
     * the same literal strings.
     */
    private static final String TABLE_ROMANTIC = "romanticTable";
    private static final String TABLE_SAD = "sadTable";
    private static final String TABLE_FUNNY = "funnyTable";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_MESSAGE = "message";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, a second plain insert with the same id would be rejected;
        // the insert-or-update methods check for the id first to avoid this.
        String createTableQuery1 = "CREATE TABLE " + TABLE_ROMANTIC + " (" +
                COLUMN_ID + " TEXT PRIMARY KEY, " + // id as TEXT type
                COLUMN_MESSAGE + " TEXT)";  // message as TEXT type
        db.execSQL(createTableQuery1);

        String createTableQuery2 = "CREATE TABLE " + TABLE_SAD + " (" +
                COLUMN_ID + " TEXT PRIMARY KEY, " + // id as TEXT type
                COLUMN_MESSAGE + " TEXT)";  // message as TEXT type
        db.execSQL(createTableQuery2);

        String createTableQuery3 = "CREATE TABLE " + TABLE_FUNNY + " (" +
                COLUMN_ID + " TEXT PRIMARY KEY, " + // id as TEXT type
                COLUMN_MESSAGE + " TEXT)";  // message as TEXT type
        db.execSQL(createTableQuery3);
    }

    /**
     * The old and new version numbers are ignored: every upgrade drops all three tables and
     * rebuilds the empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROMANTIC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FUNNY);
        onCreate(db);
    }

    /**
     * The id is bound as a query argument. If a row exists, only its message is rewritten;
     * otherwise both columns are inserted. For example, calling ("7", "a") and then ("7", "b")
     * leaves one row whose message is "b".
     */
    public void insertOrUpdateDataRomantic(String id, String message) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_ROMANTIC + " WHERE " + COLUMN_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_MESSAGE, message);
            db.update(TABLE_ROMANTIC, values, COLUMN_ID + " = ?", new String[]{id});
            Log.d("DB_LOG", "Data updated for ID: " + id);
        } else {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, id);
            values.put(COLUMN_MESSAGE, message);
            db.insert(TABLE_ROMANTIC, null, values);
            Log.d("DB_LOG", "Data inserted for ID: " + id);
        }

        // The cursor is used only for its row count and is closed after the write.
        cursor.close();
    }

    /**
     * Same select-then-update-or-insert steps as the romantic method, applied to sadTable.
     */
    public void insertOrUpdateDataSad(String id, String message) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_SAD + " WHERE " + COLUMN_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_MESSAGE, message);
            db.update(TABLE_SAD, values, COLUMN_ID + " = ?", new String[]{id});
            Log.d("DB_LOG", "Data updated for ID: " + id);
        } else {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, id);
            values.put(COLUMN_MESSAGE, message);
            db.insert(TABLE_SAD, null, values);
            Log.d("DB_LOG", "Data inserted for ID: " + id);
        }

        cursor.close();
    }

    /**
     * Same select-then-update-or-insert steps as the romantic method, applied to funnyTable.
     */
    public void insertOrUpdateDataFunny(String id, String message) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_FUNNY + " WHERE " + COLUMN_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_MESSAGE, message);
            db.update(TABLE_FUNNY, values, COLUMN_ID + " = ?", new String[]{id});
            Log.d("DB_LOG", "Data updated for ID: " + id);
        } else {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, id);
            values.put(COLUMN_MESSAGE, message);
            db.insert(TABLE_FUNNY, null, values);
            Log.d("DB_LOG", "Data inserted for ID: " + id);
        }

        cursor.close();
    }

    /**
     * The table name is joined straight into the SQL, so it must be one of the three created
     * tables. Messages come back in query order, and an empty table yields an empty list because
     * moveToFirst returns false.
     */
    public List<String> getMessages(String tableName) {
        List<String> messages = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_MESSAGE + " FROM " + tableName;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                messages.add(cursor.getString(0));  // Fetch message (first and only column)
            } while (cursor.moveToNext());
        }

        cursor.close();
        return messages;
    }

    /**
     * Returns an open cursor over the id and message columns; the caller owns it and must close
     * it.
     */
    public Cursor getAllDatabyCatagory(String Table_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + Table_name;
        return db.rawQuery(selectQuery, null);
    }
}
