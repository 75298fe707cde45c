/*
 * Tests register it under the media authority and the app's media-store writes land in the rows
 * list, which tests read directly. Inserted rows get ids 1, 2 and so on by position, and a query
 * returns only the _id and _data of matching rows. update changes nothing and getType answers
 * null.
 */
package com.mibetor.dzambhala;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for the device's media store (authority "media"): keeps the rows it is given. A
 * selection is one "column=?" clause; a delete that matches nothing deletes nothing.
 */
public class MediaStoreStandIn extends ContentProvider {

    final ArrayList<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        // The column is the text before '=', trimmed, so "_data = ?" compares _data with args[0];
        // a null selection matches every row.
        return selection == null
                || args[0].equals(row.getAsString(selection.substring(0, selection.indexOf('=')).trim()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
        for (ContentValues row : rows) {
            if (matches(row, selection, args)) {
                cursor.addRow(new Object[]{row.get("_id"), row.get("_data")});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copied so the caller's ContentValues stays unchanged when _id is added.
        ContentValues row = new ContentValues(values);
        // The id is set before the add, so it equals the id that the returned URI carries.
        row.put("_id", rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        rows.removeIf(row -> matches(row, selection, args));
        // The difference in size is the number of rows the selection matched.
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
