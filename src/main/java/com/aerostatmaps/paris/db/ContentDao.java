/*
 * Reads the texts and localized_items tables of the shared connection into plain row objects, in
 * rowid order, through AppDatabase.rows. Both text queries share one row mapper.
 */
package com.aerostatmaps.paris.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ContentDao {
    private final SQLiteDatabase db;

    ContentDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<TextEntry> getTexts() {
        return texts("SELECT tid, text FROM texts ORDER BY rowid");
    }

    public List<TextEntry> getTextsByTid(Integer tid) {
        // The tid is bound as a ? argument in string form, since rawQuery takes only string
        // arguments.
        return texts("SELECT tid, text FROM texts WHERE tid = ? ORDER BY rowid", String.valueOf(tid));
    }

    public List<LocalizedItem> getLocalizedItems() {
        return AppDatabase.rows(db, "SELECT lang, title FROM localized_items ORDER BY rowid", cursor -> {
            LocalizedItem item = new LocalizedItem();
            item.lang = cursor.getString(0);
            item.title = cursor.getString(1);
            return item;
        });
    }

    /**
     * The mapper reads column 0 as the tid and column 1 as the text, so each query passed in must
     * select them in that order.
     */
    private List<TextEntry> texts(String sql, String... args) {
        return AppDatabase.rows(db, sql, cursor -> {
            TextEntry entry = new TextEntry();
            entry.tid = cursor.getInt(0);
            entry.text = cursor.getString(1);
            return entry;
        }, args);
    }
}
