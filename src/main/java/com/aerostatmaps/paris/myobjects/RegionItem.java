package com.aerostatmaps.paris.myobjects;

/**
 * An offline region: its id and bounds (c1 west, c2 south, c3 east, c4 north). The empty item
 * has no id.
 */
public final class RegionItem {
    public String id;
    public double c1;
    public double c2;
    public double c3;
    public double c4;
    public boolean isRemoved;

    public RegionItem() {
    }

    public RegionItem(String id, double c1, double c2, double c3, double c4) {
        this.id = id;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
    }
}
