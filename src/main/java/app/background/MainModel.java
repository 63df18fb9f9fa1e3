/*
 * Runs the main screen's loading on RxJava chains. Each public method builds a chain of task steps
 * picked by an index and moves the work off the main thread, to Schedulers.io() or the scheduler
 * reload picks. The results come back through the main looper, either into this model's public
 * fields or to MainView. Those fields are the state the chains share with the activity, which
 * reads them after a callback. query returns an empty list until fileManager.databaseReady is set,
 * which happens once the .sqlite asset is copied.
 */
package app.background;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.aerostatmaps.paris.db.AppDatabase;
import com.aerostatmaps.paris.db.DatabaseFactory;
import com.aerostatmaps.paris.db.LocalizedItem;
import com.aerostatmaps.paris.db.Place;
import com.aerostatmaps.paris.myobjects.RegionItem;
import com.aerostatmaps.paris.myobjects.Route;
import com.graphhopper.GHResponse;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import storage.RegionPrefs;
import ui.MainActivity;
import util.GraphUtil;
import util.MapFileManager;
import util.Prefs;
import util.RoutePoints;
import util.StorageHelper;

/**
 * Builds the main screen's background chains from the steps of this package: the work runs on
 * Schedulers.io(), the results arrive on the main looper.
 */
public final class MainModel {
    /**
     * The category ids reload works through, one places chain per id and one name lookup each.
     */
    public static final List<Integer> TIDS = Arrays.asList(8, 18, 19, 20, 51, 103, 105);

    public final MainActivity host;
    public final MainView view;
    public final Context context;
    public final MapFileManager fileManager;
    public final GraphUtil graphUtil;
    public final RoutePoints routePoints = new RoutePoints();
    /**
     * Posts each scheduled task to a Handler on the main looper, so observeOn(main) delivers
     * results on the UI thread.
     */
    private final Scheduler main = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    /** Runs a chain on Schedulers.io() and delivers its results on the main looper. */
    private final ObservableTransformer onMain = chain -> chain.subscribeOn(Schedulers.io()).observeOn(main);

    public List<Place> places = new ArrayList<>();
    public List<Place> visiblePlaces = new ArrayList<>();
    public List<Place> topRatedPlaces = new ArrayList<>();
    public ArrayList<Place> loadedItems;
    public List<Place> pointsTid8, pointsTid18, pointsTid19, pointsTid20, pointsTid51, pointsTid103, pointsTid105;
    /** The intro's message, each category's name by tid, and the what's-new items. */
    public String introText;
    /**
     * A TreeMap, so the menu lists categories in ascending tid order whatever order the name
     * lookups finish in. A repeated tid overwrites the earlier name.
     */
    public final Map<Integer, String> tidNames = new TreeMap<>();
    public List<LocalizedItem> localizedItems = new ArrayList<>();
    /**
     * Set on the main thread once a download reports 100 percent. Being volatile, a read on a
     * worker thread sees the new value.
     */
    public volatile boolean downloadDone;
    public LatLngBounds visibleBounds;
    public List<RegionItem> regions;

    /**
     * The activity serves as host, view and context at once. The null argument makes the file
     * manager use the context's own DownloadManager.
     */
    public MainModel(MainActivity host) {
        this.host = host;
        this.view = host;
        this.context = host;
        this.fileManager = new MapFileManager(host, new StorageHelper(host), null);
        this.graphUtil = new GraphUtil(host);
    }

    /** Copies the map files and the database, loads the data, then tells the view. */
    public void start() {
        // Reads the offline regions from Prefs on the calling thread, before any step of the chain
        // runs.
        regions = RegionPrefs.getOfflineRegions();
        // Five steps run in order on one io thread, each getting the previous step's value. Only
        // after compose(onMain) do the doOnNext step and then the subscriber run on the main
        // looper. A failure in any step skips the rest and goes to the error handler.
        Observable.just(Boolean.TRUE).map(new RouteTask(this, 0)).map(new RouteTask(this, 2))
                .map(new RouteTask(this, 4)).map(new MainModelTask(this, 3)).map(new MainModelTask(this, 5))
                .compose(onMain).doOnNext(new RouteTask(this, 1))
                .subscribe(new MainModelTask(this, 0), new SwitchedCallback(1));
        // Polls only when the current region has a nonzero download id. Observable.interval ticks
        // on RxJava's computation scheduler, so the mapping step runs there and only the
        // subscriber runs on the main looper.
        if (RegionPrefs.getDownloadId() != 0L) {
            Observable.interval(1, TimeUnit.SECONDS).map(new MainModelTask(this, 8)).observeOn(main)
                    .subscribe(new RouteTask(this, 9), new SwitchedCallback(1));
        }
    }

    /** Loads places, points, texts and localized items; async false runs on the calling thread. */
    public void reload(boolean async) {
        // With async false, each chain's work runs on the calling thread. Results still reach the
        // subscribers later, because they are posted through the main looper.
        Scheduler scheduler = async ? Schedulers.io() : Schedulers.trampoline();
        // Goes through query, so the list is empty until the database is ready, and this chain
        // opens and closes its own connection.
        Observable.fromCallable(() -> query(db -> db.placeDao().getPlaces())).map(new SwitchedCallback(0))
                .map(new MainModelTask(this, 7)).subscribeOn(scheduler).observeOn(main)
                .subscribe(new RouteTask(this, 8), new SwitchedCallback(1));
        // One chain per tid, so the lists arrive independently and in no fixed order. The Pair
        // tags each list with its tid.
        for (Integer tid : TIDS) {
            Observable.just(tid).map(new SideSheetStateHandler(tid, this)).map(list -> new Pair<>(tid, list))
                    .subscribeOn(scheduler).observeOn(main).subscribe(new RouteTask(this, 6), new SwitchedCallback(1));
        }
        Observable.just(Boolean.TRUE).map(new MainModelTask(this, 6)).subscribeOn(scheduler).observeOn(main)
                .subscribe(text -> introText = (String) text, new SwitchedCallback(1));
        Observable.fromIterable(TIDS).flatMap(new RouteTask(this, 5)).subscribeOn(scheduler).observeOn(main)
                .subscribe(pair -> tidNames.put((Integer) ((Pair) pair).first, (String) ((Pair) pair).second),
                        new SwitchedCallback(1));
        // Two steps in sequence, the second getting the first's result. Its output replaces
        // localizedItems as a whole.
        Observable.just(Boolean.TRUE).map(new MainModelTask(this, 14)).map(new MainModelTask(this, 15))
                .subscribeOn(scheduler).observeOn(main)
                .subscribe(items -> localizedItems = (List<LocalizedItem>) items, new SwitchedCallback(1));
    }

    /** Places whose name holds the query; none while the database is not ready. */
    public List<Place> search(String query) {
        // Blocks the calling thread for the open, the query and the close.
        return query(db -> db.placeDao().searchByName(query));
    }

    /**
     * Uses a read-only connection for a single query and closes it afterwards. When the database
     * is not ready, it returns a new empty list without touching the file.
     */
    private List<Place> query(java.util.function.Function<AppDatabase, List<Place>> dao) {
        if (!fileManager.databaseReady) {
            return new ArrayList<>();
        }
        AppDatabase database = DatabaseFactory.open(context, false);
        List<Place> result = dao.apply(database);
        database.close();
        return result;
    }

    /** Shows the places matching the query; an empty result keeps the list. */
    public void find(String query) {
        // The query string passes through one background step, and its result goes to a
        // main-thread step.
        Observable.just(query).map(new RouteTask(this, 7)).compose(onMain)
                .subscribe(new RouteTask(this, 12), new SwitchedCallback(1));
    }

    public void showCategory(int tid) {
        // The tid is both the chain's value and a constructor argument of the loading step. The
        // next step and the subscriber are two separate RouteTask(13) objects, one on io and one
        // on the main looper.
        Observable.just(tid).map(new SideSheetStateHandler(tid, this)).map(new RouteTask(this, 13))
                .compose(onMain)
                .subscribe(new RouteTask(this, 13), new SwitchedCallback(1));
    }

    public void showPlaces(HashSet<Integer> uids) {
        Observable.just(uids).map(new MainModelTask(this, 13)).compose(onMain)
                .subscribe(new RouteTask(this, 14), new SwitchedCallback(1));
    }

    public void showRegionAt(LatLng point) {
        Observable.just(point).map(new MainModelTask(this, 9)).compose(onMain)
                .subscribe(new RouteTask(this, 10), new SwitchedCallback(1));
    }

    /** The first tap sets the start, the next the finish and builds the route. */
    public void onPlaceTapped(Place place) {
        // Taps cycle through the points. With no start, or with both points set, the tap starts
        // over as a new start and clears the finish; otherwise it becomes the finish. Example:
        // taps on A, B, C give start A and finish B with a route, then start C and no finish.
        Route point = new Route(place.lat, place.lng);
        if (routePoints.start == null || routePoints.finish != null) {
            routePoints.start = point;
            routePoints.finish = null;
            return;
        }
        routePoints.finish = point;
        // Both points are set here. The route steps run on io and view.onRouteReady gets the
        // response on the main looper, while errors go to a task step instead of the shared
        // handler.
        Observable.just(Boolean.TRUE).map(new MainModelTask(this, 10)).map(new RouteTask(this, 11))
                .compose(onMain)
                .subscribe(response -> view.onRouteReady((GHResponse) response), new MainModelTask(this, 11));
    }

    /** Counts the launch and shows at most one start dialog. */
    public void showStartDialog() {
        // A missing key reads as 0, so the first launch stores 1.
        int launches = Prefs.getInt("launch_count") + 1;
        Prefs.putInt("launch_count", launches);
        int version = appVersion();
        // Compares with the version stored at the previous launch. On the first launch the earlier
        // branch below wins anyway.
        boolean newVersion = Prefs.getInt("app_version") != version;
        Prefs.putInt("app_version", version);
        // Picks at most one step, by priority: first launch, then a new version, then every tenth
        // launch, then every fifth. Example: launch 10 of an unchanged version takes the
        // tenth-launch step, not the fifth, and launch 15 takes the fifth.
        Function step = launches == 1 ? new MainModelTask(this, 1)
                : newVersion ? new RouteTask(this, 3)
                : launches % 10 == 0 ? new MainModelTask(this, 4)
                : launches % 5 == 0 ? new MainModelTask(this, 2) : null;
        if (step != null) {
            // No scheduler is given, so the step runs on the calling thread, the main thread when
            // called from onInitDone.
            Observable.just(Boolean.TRUE).map(step).subscribe(new SwitchedCallback(3), new SwitchedCallback(1));
        }
    }

    /**
     * Falls back to 0 when the package cannot be found.
     */
    private int appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
