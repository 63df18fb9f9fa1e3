/*
 * Checks the start-up work of MainActivity and its model: copying map files and the region
 * database, picking the start dialog from the stored launch count and version, polling a
 * DownloadManager download on the computation scheduler, the ad-tracking menu item, and removing a
 * region. Each test seeds Prefs, RegionPrefs or Robolectric's DownloadManager before launch.
 * Afterwards it checks files, prefs, the status line or the newest dialog.
 */
package app.background;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.aerostatmaps.paris.myobjects.RegionItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import storage.RegionPrefs;
import ui.MainActivity;
import util.Prefs;

/** Start: copies, start dialogs, download progress, ad tracking, removed regions. */
public class StartJobsTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    /** Robolectric numbers downloads from 0, which Android never gives and the app reads as none. */
    private long enqueue() {
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/region1.zip")));
        return id != 0L ? id : enqueue();
    }

    @Test
    public void startCopiesTheMapFilesAndDatabaseAndAsksForMissingMaps() {
        MainActivity activity = launch();
        File external = new File(app.getExternalFilesDir(null), "external.map");
        assertTrue(activity.model.fileManager.hasMapFiles());
        assertTrue(new File(app.getFilesDir(), "db/region1.sqlite").exists());
        assertTrue(activity.model.fileManager.databaseReady);
        assertEquals("Welcome", dialogTitle());

        // Deleting external.map and then copying map/missing.map leaves no file there, so
        // RouteTask for region 1 with TRUE reports the map files as missing.
        external.delete();
        activity.model.fileManager.copyAsset(external, "map/missing.map");
        new RouteTask(activity.model, 1).accept(Boolean.TRUE);
        assertFalse(external.exists());
        assertEquals("Map files missing", dialogTitle());
    }

    @Test
    public void startDialogFollowsLaunchCountAndVersion() {
        launch();
        assertEquals("Welcome", dialogTitle());
        // Each launch reads the prefs stored before it: version 0 brings What's new, a
        // launch_count of 4 brings Rate the app, and 9 brings Premium.
        Prefs.putInt("app_version", 0);
        launch();
        assertEquals("What's new", dialogTitle());
        Prefs.putInt("launch_count", 4);
        launch();
        assertEquals("Rate the app", dialogTitle());
        Prefs.putInt("launch_count", 9);
        launch();
        assertEquals("Premium", dialogTitle());
    }

    @Test
    public void downloadProgressIsPolledUntilDone() {
        TestScheduler clock = new TestScheduler();
        // The TestScheduler takes the place of the computation scheduler, so polls run only when
        // the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        long id = enqueue();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        request.setStatus(DownloadManager.STATUS_RUNNING);
        request.setTotalSize(60_000_000L);
        // 30,000,000 of 60,000,000 bytes is half, shown as 50%.
        request.setBytesSoFar(30_000_000L);
        RegionPrefs.setDownloadId("1", id);
        MainActivity activity = launch();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("Downloading region: 50%", activity.status.getText().toString());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(activity.model.downloadDone);
        // After success the status is cleared by hand; five more seconds with nothing written show
        // that polling has stopped.
        activity.status.setText("");
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        idle();
        assertEquals("", activity.status.getText().toString());
    }

    @Test
    public void limitingAdTrackingStoresTheFlagAndStopsCollection() {
        // FirebaseAnalytics keeps one shared client, so collection is set back to true before menu
        // item 2 turns it off.
        FirebaseAnalytics.getInstance(app).a.collectionEnabled = true;
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(2);
        assertFalse(Prefs.getBoolean("is_ad_tracking_enabled", true));
        assertFalse(FirebaseAnalytics.getInstance(app).a.collectionEnabled);
    }

    /**
     * The four files a region owns: its tiles, its graph nodes, its external zip and its database.
     */
    private File[] regionFiles(String region) {
        return new File[] {new File(app.getFilesDir(), region + "/tiles"),
                new File(app.getFilesDir(), "offlineMap" + region + "-gh/nodes"),
                new File(app.getExternalFilesDir(null), region + ".zip"),
                new File(app.getFilesDir(), "db/region" + region + ".sqlite")};
    }

    @Test
    public void removedRegionLosesItsFilesAndOthersKeepTheirs() throws Exception {
        RegionPrefs.setOfflineRegions(Arrays.asList(new RegionItem("1", 2, 48, 3, 49), new RegionItem("2", 4, 50, 5, 51)));
        long id = enqueue();
        RegionPrefs.setDownloadId("1", id);
        MainActivity activity = launch();
        // Files for both regions are created after launch; menu item 3 must then delete only
        // region 1's files.
        for (String region : new String[] {"1", "2"}) {
            for (File file : regionFiles(region)) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        }
        shadowOf(activity).clickMenuItem(3);
        for (File file : regionFiles("1")) {
            assertFalse(file.getPath(), file.exists());
        }
        for (File file : regionFiles("2")) {
            assertTrue(file.getPath(), file.exists());
        }
        // Removing region 1 also drops its pending download, resets its stored id to 0 and removes
        // it from the offline list, which leaves region 2.
        assertNull(shadowOf(downloads).getRequest(id));
        assertEquals(0L, RegionPrefs.getDownloadId("1"));
        assertEquals(1, RegionPrefs.getOfflineRegions().size());
    }
}
