package files;

import storage.RegionPrefs;

/**
 * Names of the map files and region databases.
 */
public final class MapFiles {
    public static String mainMapFileName() {
        return "main.map";
    }

    public static String extraMapFileName() {
        return "extra.map";
    }

    public static String externalMapFileName() {
        return "external.map";
    }

    /** The database name of a region, without its .sqlite ending. */
    public static String dbName(String regionId) {
        return "region" + regionId;
    }

    public static String currentDbFileName() {
        return dbName(RegionPrefs.getCurrentRegionId()) + ".sqlite";
    }
}
