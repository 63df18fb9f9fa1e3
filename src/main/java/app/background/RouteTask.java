/*
 * Performs the main screen's map-file, routing and list steps as RxJava callbacks, with the
 * constructor's kind choosing the branch. As a Function it copies bundled map files, fetches one
 * text for a tid, runs a search, builds a route and sorts places. As a Consumer it stores results
 * in the shared MainModel and passes them to the view or to the places list. The route step needs
 * start and finish set in routePoints and a graph already loaded into graphUtil.hopper, which
 * MainModelTask kind 10 provides.
 */
package app.background;

import com.aerostatmaps.paris.db.AppDatabase;
import com.aerostatmaps.paris.db.DatabaseFactory;
import com.aerostatmaps.paris.db.Place;
import com.aerostatmaps.paris.db.TextEntry;

import adapter.PlacesAdapter;
import files.MapFiles;
import ui.PlacesFragment;
import util.GraphUtil;
import util.MapFileManager;
import util.Prefs;
import util.RoutePoints;

public final class RouteTask implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Consumer {
    /**
     * Chooses the branch in both accept and apply; kinds a method does not list fall into its
     * default branch.
     */
    public final int kind;
    public final MainModel model;

    public RouteTask(MainModel mainModel, int kind) {
        this.kind = kind;
        this.model = mainModel;
    }

    @Override
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            case 1:
                // The download dialog appears only when the map files are not yet present.
                if (!this.model.fileManager.hasMapFiles()) {
                    this.model.view.showDownloadDialog();
                }
                return;
            case 6:
                android.util.Pair pair = (android.util.Pair) obj;
                MainModel mainModel = this.model;
                // The pair's first value is a tid and its second a list stored in the model field
                // for that tid; tids other than these seven are dropped.
                switch (((java.lang.Integer) pair.first).intValue()) {
                    case 8:
                        mainModel.pointsTid8 = (java.util.List) pair.second;
                        return;
                    case 18:
                        mainModel.pointsTid18 = (java.util.List) pair.second;
                        return;
                    case 19:
                        mainModel.pointsTid19 = (java.util.List) pair.second;
                        return;
                    case 20:
                        mainModel.pointsTid20 = (java.util.List) pair.second;
                        return;
                    case 51:
                        mainModel.pointsTid51 = (java.util.List) pair.second;
                        return;
                    case 103:
                        mainModel.pointsTid103 = (java.util.List) pair.second;
                        return;
                    case 105:
                        mainModel.pointsTid105 = (java.util.List) pair.second;
                        return;
                    default:
                        return;
                }
            case 8:
                MainModel mainModel2 = this.model;
                // visiblePlaces starts as a separate list copied from places, so changing its
                // contents leaves the loaded list as it was.
                mainModel2.places = (java.util.List) obj;
                mainModel2.visiblePlaces = new java.util.ArrayList(mainModel2.places);
                return;
            case 9:
                this.model.view.showDownloadProgress((java.lang.Integer) obj);
                return;
            case 10:
                this.model.view.showRegion((com.aerostatmaps.paris.myobjects.RegionItem) obj);
                return;
            case 12:
                java.util.List<Place> list = (java.util.List) obj;
                MainModel mainModel3 = this.model;
                // An empty list keeps the previous visible places, but the view is still told to
                // refresh.
                if (list.size() != 0) {
                    mainModel3.visiblePlaces = list;
                }
                mainModel3.view.onPlacesUpdated();
                return;
            case 14:
                java.util.List<Place> list2 = (java.util.List) obj;
                // Nothing happens when no places fragment is present. Both the fragment and its
                // adapter drop their filtered lists, so the new places show unfiltered once
                // notifyDataSetChanged redraws.
                PlacesFragment placesFragment = this.model.host.getPlacesFragment();
                if (placesFragment != null) {
                    placesFragment.places = list2;
                    placesFragment.filteredPlaces = null;
                    PlacesAdapter adapter = placesFragment.adapter;
                    adapter.filteredItems = null;
                    adapter.items = list2;
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                // Any other kind stores the list as loadedItems and then shows those items.
                java.util.ArrayList<Place> items = (java.util.ArrayList) obj;
                MainModel mainModel4 = this.model;
                mainModel4.loadedItems = items;
                mainModel4.view.showItems(items);
                return;
        }
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 2 and 4 each give copyAsset a file under map/ and a target file of the
                // same name. Kinds 0 and 2 target the internal files directory, and kind 4 targets
                // the app's external files directory.
                MapFileManager fileManager = this.model.fileManager;
                String str = "map/" + MapFiles.mainMapFileName();
                java.io.File file = new java.io.File(fileManager.context.getFilesDir(), MapFiles.mainMapFileName());
                fileManager.copyAsset(file, str);
                return Boolean.TRUE;
            case 2:
                MapFileManager fileManager2 = this.model.fileManager;
                String str2 = "map/" + MapFiles.extraMapFileName();
                java.io.File file2 = new java.io.File(fileManager2.context.getFilesDir(), MapFiles.extraMapFileName());
                fileManager2.copyAsset(file2, str2);
                return Boolean.TRUE;
            case 3:
                this.model.view.showWhatsNew();
                return Boolean.FALSE;
            case 4:
                MapFileManager fileManager3 = this.model.fileManager;
                String str3 = "map/" + MapFiles.externalMapFileName();
                java.io.File file3 = new java.io.File(fileManager3.context.getExternalFilesDir(null), MapFiles.externalMapFileName());
                fileManager3.copyAsset(file3, str3);
                return Boolean.TRUE;
            case 5:
                android.util.Pair pair;
                java.lang.Integer num = (java.lang.Integer) obj;
                // The tid comes back paired with its first text inside a one-item Observable. When
                // the database is not ready or holds no entry, the text is an empty string, not
                // null.
                if (this.model.fileManager.databaseReady) {
                    AppDatabase database = DatabaseFactory.open(this.model.context, false);
                    java.util.List<TextEntry> entries = database.contentDao().getTextsByTid(num);
                    database.close();
                    if (entries.size() > 0) {
                        pair = new android.util.Pair(num, entries.get(0).text);
                    } else {
                        pair = new android.util.Pair(num, "");
                    }
                } else {
                    pair = new android.util.Pair(num, "");
                }
                return io.reactivex.rxjava3.core.Observable.just(pair);
            case 7:
                return this.model.search((java.lang.String) obj);
            case 11:
                MainModel mainModel = this.model;
                RoutePoints routePoints = mainModel.routePoints;
                com.aerostatmaps.paris.myobjects.Route route = routePoints.start;
                com.aerostatmaps.paris.myobjects.Route route2 = routePoints.finish;
                // Walking is chosen when the is_route_foot preference is set, and driving
                // otherwise.
                String vehicle = Prefs.getBoolean("is_route_foot") ? "foot" : "car";
                GraphUtil graphUtil = mainModel.graphUtil;
                double lat = route.lat;
                double lng = route.lng;
                double lat2 = route2.lat;
                double lng2 = route2.lng;
                try {
                    // Requests bidirectional A* with turn instructions; a RuntimeException from
                    // routing is logged and the step returns null instead of a response.
                    com.graphhopper.GHRequest request = new com.graphhopper.GHRequest(lat, lng, lat2, lng2).setVehicle(vehicle).setAlgorithm("astarbi");
                    request.getHints().put("instructions", "true");
                    return graphUtil.hopper.route(request);
                } catch (java.lang.RuntimeException e) {
                    android.util.Log.e("GraphUtil", "Error: " + e.getLocalizedMessage());
                    return null;
                }
            default:
                java.util.List<Place> list = (java.util.List) obj;
                // Sorts the given list in place with ItemComparator and returns that same list
                // object.
                java.util.Collections.sort(list, new ItemComparator());
                return list;
        }
    }
}
