/*
 * Keeps region state in Prefs under fixed keys: the current region id, which defaults to "1", one
 * download id per region, and the offline list as one delimited string. Every list change reads
 * the whole string, edits the parsed items and writes it all back, so setRemoved and removeRegion
 * each make a full round trip.
 */
package storage;

import com.aerostatmaps.paris.myobjects.RegionItem;

import java.util.ArrayList;
import java.util.List;

import util.Prefs;

/**
 * The current region, its download id and the offline regions, kept in Prefs. A region is stored
 * as "id,c1,c2,c3,c4,isRemoved", regions separated by ";".
 */
public final class RegionPrefs {
    public static String getCurrentRegionId() {
        return Prefs.getString("current_region_id", "1");
    }

    public static long getDownloadId() {
        return getDownloadId(getCurrentRegionId());
    }

    public static long getDownloadId(String regionId) {
        // A region with no stored id reads 0, which callers treat as no download.
        return Prefs.getLong("download_id_" + regionId);
    }

    public static void setDownloadId(String regionId, long downloadId) {
        Prefs.putLong("download_id_" + regionId, downloadId);
    }

    public static List<RegionItem> getOfflineRegions() {
        List<RegionItem> regions = new ArrayList<>();
        // split drops the trailing empty piece left by the final ";", but an unset key still gives
        // one empty piece, which is skipped here.
        for (String row : Prefs.getString("offline_regions", "").split(";")) {
            if (!row.isEmpty()) {
                String[] f = row.split(",");
                // Example: "7,2.0,48.0,3.0,49.0,false" gives id 7, bounds 2.0 to 3.0 and 48.0 to
                // 49.0, not removed. Any sixth field other than "true", in any case, parses as
                // false.
                RegionItem item = new RegionItem(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]),
                        Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                item.isRemoved = Boolean.parseBoolean(f[5]);
                regions.add(item);
            }
        }
        return regions;
    }

    public static void setOfflineRegions(List<RegionItem> regions) {
        String rows = "";
        for (RegionItem r : regions) {
            // Doubles are written with Double.toString, which parseDouble reads back exactly. Ids
            // must hold no "," or ";", since those separate fields and regions.
            rows += r.id + "," + r.c1 + "," + r.c2 + "," + r.c3 + "," + r.c4 + "," + r.isRemoved + ";";
        }
        Prefs.putString("offline_regions", rows);
    }

    /** Flags the region removed; its files go when RegionsModel cleans. */
    public static void setRemoved(String regionId) {
        List<RegionItem> regions = getOfflineRegions();
        for (RegionItem r : regions) {
            // |= keeps a flag already set and sets it on every entry with the id, duplicates
            // included.
            r.isRemoved |= r.id.equals(regionId);
        }
        setOfflineRegions(regions);
    }

    public static void removeRegion(String regionId) {
        List<RegionItem> regions = getOfflineRegions();
        // Removes every entry with that id, not only the first.
        regions.removeIf(r -> r.id.equals(regionId));
        setOfflineRegions(regions);
    }
}
