/*
 * Opens the current region's database file, under the folder stored in the db_folder setting,
 * read-only unless writable is asked for.
 */
package com.aerostatmaps.paris.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import files.MapFiles;
import util.Prefs;

public final class DatabaseFactory {
    /** Opens the current region's database, copied to db_folder/currentDbFileName at start. */
    public static AppDatabase open(Context context, boolean writable) {
        // A null db_folder makes File resolve the name against the working directory, so Prefs
        // must already hold the folder.
        File file = new File(Prefs.getString("db_folder", null), MapFiles.currentDbFileName());
        int flags = writable ? SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READONLY;
        return new AppDatabase(SQLiteDatabase.openDatabase(file.getPath(), null, flags));
    }
}
