/*
 * Removes files for offline regions marked as removed and deletes a single file on request, with
 * source holding a File for accept or a RegionsModel for apply.
 */
package app.background;

import android.content.Context;

import com.aerostatmaps.paris.myobjects.RegionItem;

import files.MapFiles;
import storage.RegionPrefs;
import util.MapFileManager;
import util.Prefs;
import util.StorageHelper;

public final class RegionFileCleaner implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, k0.d {
    /**
     * accept casts this to a File and apply casts it to a RegionsModel, so each instance suits
     * only the role matching what it was built with.
     */
    public final Object source;

    public RegionFileCleaner(Object obj) {
        this.source = obj;
    }

    @Override
    public final void accept(java.lang.Object obj) {
        // The file is deleted only when the incoming value is true.
        if (((Boolean) obj).booleanValue()) {
            ((java.io.File) this.source).delete();
        }
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        RegionsModel regionsModel = (RegionsModel) this.source;
        StorageHelper storageHelper = new StorageHelper(regionsModel.context);
        Context context = regionsModel.context;
        MapFileManager fileManager = new MapFileManager(context, storageHelper, null);
        // For each offline region marked removed, this clears its region data, its sqlite database
        // in db_folder, its download and its folder in the files directory. A failed folder delete
        // is ignored, and the step still returns TRUE.
        for (com.aerostatmaps.paris.myobjects.RegionItem regionItem : RegionPrefs.getOfflineRegions()) {
            String str = regionItem.id;
            if (regionItem.isRemoved) {
                fileManager.removeRegionData(str);
                java.io.File file = new java.io.File(Prefs.getString("db_folder", null), MapFiles.dbName(str) + ".sqlite");
                file.delete();
                fileManager.removeRegionDownload(str);
                java.io.File file2 = new java.io.File(fileManager.context.getFilesDir(), str);
                try {
                    org.apache.commons.io.FileUtils.deleteDirectory(file2);
                } catch (java.io.IOException unused) {
                }
            }
        }
        return Boolean.TRUE;
    }
}
