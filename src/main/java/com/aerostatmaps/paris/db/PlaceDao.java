/*
 * Maps rows of the places table to Place objects. Every query starts from one shared column list,
 * so the index-based reads in query stay in step with it.
 */
package com.aerostatmaps.paris.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class PlaceDao {
    private static final String SELECT = "SELECT uid, tid, name, rating, lat, lng FROM places";
    private final SQLiteDatabase db;

    PlaceDao(SQLiteDatabase db) {
        this.db = db;
    }

    public ArrayList<Place> getPlaces() {
        return query(SELECT);
    }

    public ArrayList<Place> getPlacesByTid(int tid) {
        return query(SELECT + " WHERE tid = ?", String.valueOf(tid));
    }

    /** Places whose name holds the text, in any case. */
    public ArrayList<Place> searchByName(String text) {
        // The text is wrapped in % wildcards, and a % or _ inside it acts as a wildcard too.
        // SQLite's LIKE ignores case only for ASCII letters.
        return query(SELECT + " WHERE name LIKE ?", "%" + text + "%");
    }

    private ArrayList<Place> query(String sql, String... args) {
        return AppDatabase.rows(db, sql, cursor -> {
            Place place = new Place();
            place.uid = cursor.getInt(0);
            place.tid = cursor.getInt(1);
            place.name = cursor.getString(2);
            // A NULL rating stays null instead of reading as 0.
            place.rating = cursor.isNull(3) ? null : cursor.getInt(3);
            place.lat = cursor.getDouble(4);
            place.lng = cursor.getDouble(5);
            return place;
        }, args);
    }
}
