package util;

import android.app.DownloadManager;
import android.content.Context;
import android.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import files.MapFiles;
import storage.RegionPrefs;

/**
 * Copies the shipped map files and database out of the assets, and removes a region's files.
 */
public final class MapFileManager {
    public final Context context;
    private final DownloadManager downloadManager;
    /** Set once the region database has been copied. */
    public volatile boolean databaseReady;

    /** storageHelper has set db_folder; a null downloadManager is the context's. */
    public MapFileManager(Context context, StorageHelper storageHelper, DownloadManager downloadManager) {
        this.context = context;
        this.downloadManager = downloadManager != null ? downloadManager : context.getSystemService(DownloadManager.class);
    }

    /** Copies the asset to the file. A missing asset is logged and the file stays as it was. */
    public void copyAsset(File file, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            FileUtils.copyInputStreamToFile(in, file);
            if (asset.endsWith(".sqlite")) {
                databaseReady = true;
            }
        } catch (IOException e) {
            Log.e("MapFileManager", "Cannot copy " + asset, e);
        }
    }

    public boolean hasMapFiles() {
        return new File(context.getFilesDir(), MapFiles.mainMapFileName()).exists()
                && new File(context.getFilesDir(), MapFiles.extraMapFileName()).exists()
                && new File(context.getExternalFilesDir(null), MapFiles.externalMapFileName()).exists();
    }

    /** Drops the region's record and its routing graph. */
    public void removeRegionData(String regionId) {
        RegionPrefs.removeRegion(regionId);
        FileUtils.deleteQuietly(new File(context.getFilesDir(), "offlineMap" + regionId + "-gh"));
    }

    /** Removes the region's download from the download manager and forgets its id. */
    public void removeRegionDownload(String regionId) {
        long downloadId = RegionPrefs.getDownloadId(regionId);
        if (downloadId != 0L) {
            downloadManager.remove(downloadId);
            RegionPrefs.setDownloadId(regionId, 0L);
        }
    }
}
