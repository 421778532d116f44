/*
 * Content provider over a single SQLite table, cte, in SharedProvider.db, with an autoincrement
 * _id and a LoginAccount text column. Query, insert, update and delete all go straight to that
 * table and ignore the URI's path, so every URI of the authority reaches the same rows.
 * Projection, selection, arguments and sort order are passed through unchanged.
 */
package vn.cyretro.eoffice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import vn.cyretro.eoffice.common.MISACommon;

/**
 * Shares the saved login (column LoginAccount) with sister apps at content://&lt;authority&gt;/cte.
 */
public class SharedProvider extends ContentProvider {
    public static final String AUTHORITY = BuildConfig.APPLICATION_ID + ".SharedProvider";
    private static final String TABLE = "cte";
    public static final Uri CONTENT_URI = Uri.parse(MISACommon.buildUriSharedProvider(AUTHORITY));
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily on the first get*Database call, so onCreate
        // does no disk work and just reports success.
        helper = new SQLiteOpenHelper(getContext(), "SharedProvider.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, LoginAccount TEXT)");
            }

            // With version 1 there is no older schema to migrate from.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // The URI ends in the new row id; SQLiteDatabase.insert returns -1 on failure, which then
        // becomes /-1.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is declared for any URI.
        return null;
    }
}
