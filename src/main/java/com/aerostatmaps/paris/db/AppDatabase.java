/*
 * Wraps one open SQLiteDatabase and hands out DAO objects that share it. Each DAO maps its rows
 * through the static rows helper, and all of them stop working once close() is called.
 */
package com.aerostatmaps.paris.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * The region database, open until close().
 */
public final class AppDatabase {
    private final SQLiteDatabase db;

    AppDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public ContentDao contentDao() {
        return new ContentDao(db);
    }

    public PlaceDao placeDao() {
        return new PlaceDao(db);
    }

    /** A row mapped for each row of the query. */
    static <T> ArrayList<T> rows(SQLiteDatabase db, String sql, Function<Cursor, T> row, String... args) {
        ArrayList<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when the row mapper throws. Rows are added in
        // the order the query returns them.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(row.apply(cursor));
            }
        }
        return rows;
    }

    /** Closes the database. */
    public void close() {
        db.close();
    }
}
