package util;

import android.content.Context;

import java.io.File;

/**
 * Chooses where the region databases live and stores it as db_folder.
 */
public final class StorageHelper {
    public StorageHelper(Context context) {
        Prefs.putString("db_folder", new File(context.getFilesDir(), "db").getPath());
    }
}
