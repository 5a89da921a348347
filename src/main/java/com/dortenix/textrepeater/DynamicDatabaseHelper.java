/*
 * Keeps downloaded categories and their messages in a local SQLite database with two tables,
 * linked only by matching the category's name text. Writes go through insertOrUpdateCategory and
 * insertOrUpdateMessage, which each look for an existing row and then either update it or insert a
 * new one. Reads turn cursor rows into Category and TextMessage objects; getMessagesAsStringList
 * builds on getMessagesByCategory. Exceptions inside the upsert and list methods are logged and
 * swallowed, so callers get no signal of failure beyond a partial or empty result.
 */
package com.dortenix.textrepeater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dortenix.textrepeater.models.Category;
import com.dortenix.textrepeater.models.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class DynamicDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Any change to the version makes onUpgrade run on existing installs, and that drops all
     * stored rows.
     */
    private static final String DATABASE_NAME = "dynamicSmsDatabase.db";
    private static final int DATABASE_VERSION = 1;

    // Table names
    private static final String TABLE_CATEGORIES = "categories";
    private static final String TABLE_MESSAGES = "messages";

    // Categories table columns
    private static final String COLUMN_CAT_ID = "id";
    private static final String COLUMN_CAT_NAME = "name";
    private static final String COLUMN_CAT_DISPLAY_NAME = "display_name";
    private static final String COLUMN_CAT_DESCRIPTION = "description";
    private static final String COLUMN_CAT_SORT_ORDER = "sort_order";

    // Messages table columns
    private static final String COLUMN_ID = "id";
    /**
     * Nullable and not unique in the schema; the pairing of server_id with category_name is kept
     * unique only by the existence check in insertOrUpdateMessage.
     */
    private static final String COLUMN_SERVER_ID = "server_id";
    private static final String COLUMN_MESSAGE = "message";
    /**
     * Holds the category's name value, not its numeric id, so messages belong to a category by
     * equal text in categories.name.
     */
    private static final String COLUMN_CATEGORY_NAME = "category_name";

    public DynamicDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by SQLiteOpenHelper only when the database file does not exist yet, on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create categories table
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + TABLE_CATEGORIES + " (" +
                COLUMN_CAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_CAT_NAME + " TEXT UNIQUE NOT NULL, " +
                COLUMN_CAT_DISPLAY_NAME + " TEXT NOT NULL, " +
                COLUMN_CAT_DESCRIPTION + " TEXT, " +
                COLUMN_CAT_SORT_ORDER + " INTEGER DEFAULT 0)";

        db.execSQL(CREATE_CATEGORIES_TABLE);

        // Create messages table
        String CREATE_MESSAGES_TABLE = "CREATE TABLE " + TABLE_MESSAGES + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_SERVER_ID + " TEXT, " +
                COLUMN_MESSAGE + " TEXT NOT NULL, " +
                COLUMN_CATEGORY_NAME + " TEXT NOT NULL)";

        db.execSQL(CREATE_MESSAGES_TABLE);

        Log.d("DynamicDB", "Database tables created successfully");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped and rebuilt empty, so every category and message is discarded
        // until the next sync.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        onCreate(db);
    }

    // Insert or update category
    public void insertOrUpdateCategory(Category category) {
        // Opened outside the try, so a failure to open the database reaches the caller instead of
        // being logged.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Check if category already exists
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CATEGORIES +
                    " WHERE " + COLUMN_CAT_NAME + " = ?", new String[]{category.getName()});

            // One set of values serves both branches; on update the name column is rewritten with
            // the same value it was matched on.
            ContentValues values = new ContentValues();
            values.put(COLUMN_CAT_NAME, category.getName());
            values.put(COLUMN_CAT_DISPLAY_NAME, category.getDisplayName());
            values.put(COLUMN_CAT_DESCRIPTION, category.getDescription());
            values.put(COLUMN_CAT_SORT_ORDER, category.getSortOrder());

            // The UNIQUE constraint on name means at most one row can match, so this is a plain
            // exists-or-not test.
            if (cursor.getCount() > 0) {
                // Update existing category
                db.update(TABLE_CATEGORIES, values, COLUMN_CAT_NAME + " = ?",
                        new String[]{category.getName()});
                Log.d("DynamicDB", "Category updated: " + category.getName());
            } else {
                // Insert new category
                db.insert(TABLE_CATEGORIES, null, values);
                Log.d("DynamicDB", "Category inserted: " + category.getName());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("DynamicDB", "Error inserting/updating category: " + e.getMessage());
        }
    }

    // Insert or update message
    public void insertOrUpdateMessage(String serverId, String message, String categoryName) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Check if message already exists by server_id and category
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MESSAGES +
                    " WHERE " + COLUMN_SERVER_ID + " = ? AND " + COLUMN_CATEGORY_NAME + " = ?",
                    new String[]{serverId, categoryName});

            ContentValues values = new ContentValues();
            values.put(COLUMN_SERVER_ID, serverId);
            values.put(COLUMN_MESSAGE, message);
            values.put(COLUMN_CATEGORY_NAME, categoryName);

            // With no unique index, this update changes every row sharing the pair if duplicates
            // already exist.
            if (cursor.getCount() > 0) {
                // Update existing message
                db.update(TABLE_MESSAGES, values, COLUMN_SERVER_ID + " = ? AND " + COLUMN_CATEGORY_NAME + " = ?",
                        new String[]{serverId, categoryName});
                Log.d("DynamicDB", "Message updated for category: " + categoryName);
            } else {
                // Insert new message
                db.insert(TABLE_MESSAGES, null, values);
                Log.d("DynamicDB", "Message inserted for category: " + categoryName);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("DynamicDB", "Error inserting/updating message: " + e.getMessage());
        }
    }

    // Get all categories
    public List<Category> getAllCategories() {
        List<Category> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // Ordered by sort_order first and display_name second: rows (0, "B"), (1, "A"), (0,
            // "A") come back as (0, "A"), (0, "B"), (1, "A").
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CATEGORIES +
                    " ORDER BY " + COLUMN_CAT_SORT_ORDER + " ASC, " + COLUMN_CAT_DISPLAY_NAME + " ASC", null);

            // An empty table leaves moveToFirst false and the method returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    Category category = new Category();
                    category.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CAT_ID)));
                    category.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CAT_NAME)));
                    category.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CAT_DISPLAY_NAME)));
                    category.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CAT_DESCRIPTION)));
                    category.setSortOrder(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CAT_SORT_ORDER)));
                    categories.add(category);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // If a row fails partway through, the categories read before it are still returned.
            Log.e("DynamicDB", "Error getting categories: " + e.getMessage());
        }

        return categories;
    }

    // Get messages by category name
    public List<TextMessage> getMessagesByCategory(String categoryName) {
        List<TextMessage> messages = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // No ORDER BY, so the query sets no order for the returned messages.
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MESSAGES +
                    " WHERE " + COLUMN_CATEGORY_NAME + " = ?", new String[]{categoryName});

            if (cursor.moveToFirst()) {
                do {
                    TextMessage message = new TextMessage();
                    // The server_id column is not copied onto the TextMessage; only the row id,
                    // text and category name are.
                    message.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                    message.setMessage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MESSAGE)));
                    message.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CATEGORY_NAME)));
                    messages.add(message);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("DynamicDB", "Error getting messages for category " + categoryName + ": " + e.getMessage());
        }

        return messages;
    }

    // Get messages as string list
    public List<String> getMessagesAsStringList(String categoryName) {
        List<String> messages = new ArrayList<>();
        // Reuses the category query, so the strings come in the same order and an error there
        // yields an empty or partial list here too.
        List<TextMessage> textMessages = getMessagesByCategory(categoryName);

        for (TextMessage textMessage : textMessages) {
            messages.add(textMessage.getMessage());
        }

        return messages;
    }

    // Clear all data
    public void clearAllData() {
        // Deleting rows does not reset SQLite's AUTOINCREMENT counters, so rows inserted
        // afterwards get ids above the highest ones used before the wipe.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MESSAGES, null, null);
        db.delete(TABLE_CATEGORIES, null, null);
        Log.d("DynamicDB", "All data cleared");
    }

    // Get total message count
    public int getTotalMessageCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // COUNT(*) always yields exactly one row; the 0 default covers only a cursor that fails to
        // move. There is no try, so errors reach the caller.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_MESSAGES, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    // Get total category count
    public int getCategoryCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_CATEGORIES, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
}
