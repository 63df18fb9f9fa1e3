package com.aerostatmaps.paris.db;

/**
 * A row of the places table. tid is the category, rating may be null.
 */
public final class Place implements Cloneable {
    public int uid;
    public int tid;
    public String name;
    public Integer rating;
    public double lat;
    public double lng;

    @Override
    public Place clone() {
        try {
            return (Place) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
