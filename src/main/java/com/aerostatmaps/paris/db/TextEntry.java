package com.aerostatmaps.paris.db;

/**
 * A row of the texts table: the text of a tid (a category's name, or tid 0 for the intro).
 */
public final class TextEntry {
    public int tid;
    public String text;
}
