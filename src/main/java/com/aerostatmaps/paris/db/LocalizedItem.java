package com.aerostatmaps.paris.db;

/**
 * A row of the localized_items table: a what's-new title in one language.
 */
public final class LocalizedItem {
    public String lang;
    public String title;
}
