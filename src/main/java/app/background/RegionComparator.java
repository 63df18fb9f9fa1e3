/*
 * Compares regions by the product of their two coordinate spans in degrees. Bounds 2 to 3 east and
 * 48 to 49 north give 1 × 1 = 1.
 */
package app.background;

import com.aerostatmaps.paris.myobjects.RegionItem;

import java.util.Comparator;

/** Orders regions by area, smaller first. */
public final class RegionComparator implements Comparator<RegionItem> {
    @Override
    public int compare(RegionItem a, RegionItem b) {
        return Double.compare(area(a), area(b));
    }

    private static double area(RegionItem r) {
        return (r.c3 - r.c1) * (r.c4 - r.c2);
    }
}
