/*
 * Runs the main model's background and result steps as RxJava callbacks, with the constructor's
 * kind choosing a branch in accept, used as a Consumer, and in apply, used as a Function. The
 * Function branches copy the bundled region database and do these jobs: read texts, localized
 * items and places; pick top-rated places; poll download progress; find the region at a map point;
 * load the routing graph. Each database read opens and closes its own handle within the call.
 * Several branches write back into the shared model, such as topRatedPlaces and graphUtil.hopper,
 * and RouteTask's route step calls graphUtil.hopper.route on the graph that kind 10 loads.
 */
package app.background;

import com.aerostatmaps.paris.db.AppDatabase;
import com.aerostatmaps.paris.db.DatabaseFactory;
import com.aerostatmaps.paris.db.LocalizedItem;
import com.aerostatmaps.paris.db.Place;
import com.aerostatmaps.paris.db.TextEntry;
import com.graphhopper.GraphHopper;

import files.MapFiles;
import locale.LanguageUtil;
import storage.RegionPrefs;
import util.GraphUtil;
import util.MapFileManager;
import util.Prefs;

public final class MainModelTask implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
    /**
     * Chooses the branch in both accept and apply, and each method's default branch takes every
     * kind its switch does not list; kind 12, for example, reaches the preference branch of accept
     * and the language ordering of apply.
     */
    public final int kind;
    /**
     * Shared model that branches read from and store results into; its view receives the UI calls.
     */
    public final MainModel model;

    public MainModelTask(MainModel mainModel, int kind) {
        this.kind = kind;
        this.model = mainModel;
    }

    @Override
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                this.model.view.onInitDone();
                return;
            case 11:
                // A route-building error is logged, and the view is still told the route step
                // finished, with null in place of a route.
                java.lang.Throwable th = (java.lang.Throwable) obj;
                android.util.Log.e("MainModel", "Route build error", th);
                this.model.view.onRouteReady(null);
                return;
            default:
                // Any other kind takes a Boolean, and the ad-tracking preference stores its
                // negation, so true stores false. Only for true does it also call into the
                // Firebase Analytics instance for this context, passing Boolean.FALSE.
                boolean booleanValue = ((java.lang.Boolean) obj).booleanValue();
                Prefs.putBoolean("is_ad_tracking_enabled", !booleanValue);
                if (booleanValue) {
                    com.google.android.gms.internal.measurement.s1_2 measurement = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this.model.context).a;
                    measurement.b(new com.google.android.gms.internal.measurement.c1(measurement, Boolean.FALSE, 0));
                    return;
                }
                return;
        }
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        switch (this.kind) {
            // Kinds 1, 2 and 4 only show a screen and return FALSE, while kinds 3 and 5 do work
            // and return TRUE.
            case 1:
                this.model.view.showIntro();
                return Boolean.FALSE;
            case 2:
                this.model.view.showRateDialog();
                return Boolean.FALSE;
            case 3:
                MapFileManager fileManager = this.model.fileManager;
                // The asset name is built from the current region id, while the target file in the
                // db_folder directory is named by MapFiles.currentDbFileName(); both go to
                // copyAsset.
                String str = "map/" + MapFiles.dbName(RegionPrefs.getCurrentRegionId()) + ".sqlite";
                java.io.File file = new java.io.File(Prefs.getString("db_folder", null), MapFiles.currentDbFileName());
                fileManager.copyAsset(file, str);
                return Boolean.TRUE;
            case 4:
                this.model.view.showPremiumOffer();
                return Boolean.FALSE;
            case 5:
                this.model.reload(false);
                return Boolean.TRUE;
            case 6:
                MainModel mainModel = this.model;
                // With no ready database the step yields null without opening anything.
                if (!mainModel.fileManager.databaseReady) {
                    return null;
                }
                AppDatabase database = DatabaseFactory.open(mainModel.context, false);
                java.util.List<TextEntry> entries = database.contentDao().getTexts();
                database.close();
                // Only the first text entry is used, and an empty result gives null.
                if (entries.size() > 0) {
                    return entries.get(0).text;
                }
                return null;
            case 7:
                java.util.List<Place> list = (java.util.List) obj;
                // Copies of places rated above 1 are collected here, and the input list itself is
                // returned so the chain continues with every place. Null ratings and clones that
                // come back null are skipped.
                java.util.ArrayList copies = new java.util.ArrayList();
                java.util.List topRated = copies;
                for (Place place : list) {
                    java.lang.Integer rating = place.rating;
                    if (rating != null && rating.intValue() > 1) {
                        Place copy = place.clone();
                        if (copy != null) {
                            // Only the copy is marked with tid -25, so the original place keeps
                            // its tid.
                            copy.tid = -25;
                            copies.add(copy);
                        }
                    }
                }
                // Sorts in the reverse of PlaceComparator's order; with 30 qualifying copies, all
                // 30 are sorted and then only the first 20 are kept. subList is a view backed by
                // copies, not a separate list.
                java.util.Collections.sort(topRated, java.util.Collections.reverseOrder(new PlaceComparator()));
                if (copies.size() > 20) {
                    topRated = copies.subList(0, 20);
                }
                this.model.topRatedPlaces = topRated;
                return list;
            case 8:
                MainModel mainModel3 = this.model;
                java.lang.Integer percent = null;
                // Once downloadDone is set the step returns null; before that it always yields a
                // percentage.
                if (!mainModel3.downloadDone) {
                    android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
                    long downloadId = RegionPrefs.getDownloadId();
                    // Download progress in percent, 100 when nothing is pending
                    int progress = 100;
                    // A stored download id of 0 skips the query, so 100 is reported.
                    if (downloadId != 0L) {
                        query.setFilterById(downloadId);
                        android.database.Cursor cursor = ((android.app.DownloadManager) mainModel3.context.getSystemService(android.content.Context.DOWNLOAD_SERVICE)).query(query);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            // A successful download keeps 100. Otherwise the value is bytes so far
                            // times 100 divided by the total: 25000 of 100000 bytes gives 25. A
                            // total of 0 leaves 100 and avoids a division by zero.
                            if (cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS)) != android.app.DownloadManager.STATUS_SUCCESSFUL) {
                                long bytesSoFar = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long totalSize = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                if (totalSize != 0) {
                                    progress = (int) (bytesSoFar * 100L / totalSize);
                                }
                            }
                            cursor.close();
                        }
                    }
                    percent = Integer.valueOf(progress);
                }
                return percent;
            case 9:
                com.mapbox.mapboxsdk.geometry.LatLng latLng = (com.mapbox.mapboxsdk.geometry.LatLng) obj;
                MainModel mainModel4 = this.model;
                // A missing bounds, region list or point yields an empty RegionItem rather than
                // null.
                if (mainModel4.visibleBounds == null || mainModel4.regions == null || latLng == null) {
                    return new com.aerostatmaps.paris.myobjects.RegionItem();
                }
                double latitude = latLng.getLatitude();
                double longitude = latLng.getLongitude();
                java.util.ArrayList matches = new java.util.ArrayList();
                // Regions containing the point when it lies outside the visible bounds
                for (com.aerostatmaps.paris.myobjects.RegionItem regionItem : mainModel4.regions) {
                    // All comparisons are strict. A point exactly on an edge of the visible bounds
                    // therefore counts as outside them, while a point equal to any of c1 to c4
                    // fails the region test. A point inside the visible bounds matches no region.
                    if ((!(mainModel4.visibleBounds.getNorthEast().getLongitude() > longitude) || !(longitude > mainModel4.visibleBounds.getSouthWest().getLongitude()) || !(latitude > mainModel4.visibleBounds.getSouthWest().getLatitude()) || !(latitude < mainModel4.visibleBounds.getNorthEast().getLatitude())) && regionItem.c2 < latitude && latitude < regionItem.c4 && longitude > regionItem.c1 && longitude < regionItem.c3) {
                        matches.add(regionItem);
                    }
                }
                // Two or more matches are sorted with RegionComparator and the first one wins. A
                // single match is returned as is, and no match gives an empty RegionItem.
                if (matches.size() > 1) {
                    java.util.Collections.sort(matches, new RegionComparator());
                } else if (matches.size() != 1) {
                    return new com.aerostatmaps.paris.myobjects.RegionItem();
                }
                return (com.aerostatmaps.paris.myobjects.RegionItem) matches.get(0);
            case 10:
                GraphUtil graphUtil = this.model.graphUtil;
                // Replaces the shared graphUtil.hopper with a new mobile GraphHopper that has
                // contraction hierarchies disabled, so later route requests use this freshly
                // loaded graph.
                graphUtil.hopper = new GraphHopper();
                graphUtil.hopper = graphUtil.hopper.forMobile();
                graphUtil.hopper.setCHEnabled(false);
                // The graph folder sits in the app files directory and is named from the current
                // region id, so region 3 gives offlineMap3-gh.
                java.io.File file2 = new java.io.File(graphUtil.context.getFilesDir(), "offlineMap" + RegionPrefs.getCurrentRegionId() + "-gh");
                for (java.lang.String name : file2.list()) {
                }
                graphUtil.hopper.load(file2.getAbsolutePath());
                return Boolean.TRUE;
            case 13:
                // Keeps the places from model.places whose uid is in the given set, in the model's
                // order; uids with no matching place are simply absent.
                java.util.HashSet uids = (java.util.HashSet) obj;
                java.util.ArrayList selected = new java.util.ArrayList();
                for (Place place2 : this.model.places) {
                    if (uids.contains(place2.uid)) {
                        selected.add(place2);
                    }
                }
                return selected;
            case 14:
                MainModel mainModel6 = this.model;
                // Returns null when the database is not ready; otherwise it returns every
                // localized item, read through a handle closed before returning.
                if (!mainModel6.fileManager.databaseReady) {
                    return null;
                }
                AppDatabase database2 = DatabaseFactory.open(mainModel6.context, false);
                java.util.List<LocalizedItem> localizedItems = database2.contentDao().getLocalizedItems();
                database2.close();
                return localizedItems;
            default:
                // Groups localized items by language code and orders them for display.
                java.util.List<LocalizedItem> list2 = (java.util.List) obj;
                java.util.HashMap<java.lang.String, java.util.List<LocalizedItem>> map = new java.util.HashMap<>();
                java.util.List<LocalizedItem> itemsRu = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsEn = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsFr = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsEs = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsDe = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsIt = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsPt = new java.util.ArrayList();
                java.util.List<LocalizedItem> itemsZz = new java.util.ArrayList();
                map.put("ru", itemsRu);
                map.put("en", itemsEn);
                map.put("fr", itemsFr);
                map.put("es", itemsEs);
                map.put("de", itemsDe);
                map.put("it", itemsIt);
                map.put("pt", itemsPt);
                map.put("zz", itemsZz);
                // Any code other than the seven named ones falls into the zz bucket.
                for (LocalizedItem localizedItem : list2) {
                    if (localizedItem.lang.equals("ru")) {
                        itemsRu.add(localizedItem);
                    } else if (localizedItem.lang.equals("en")) {
                        itemsEn.add(localizedItem);
                    } else if (localizedItem.lang.equals("it")) {
                        itemsIt.add(localizedItem);
                    } else if (localizedItem.lang.equals("de")) {
                        itemsDe.add(localizedItem);
                    } else if (localizedItem.lang.equals("fr")) {
                        itemsFr.add(localizedItem);
                    } else if (localizedItem.lang.equals("es")) {
                        itemsEs.add(localizedItem);
                    } else if (localizedItem.lang.equals("pt")) {
                        itemsPt.add(localizedItem);
                    } else {
                        itemsZz.add(localizedItem);
                    }
                }
                // The current language's items come first, then English unless English is the
                // current language.
                java.lang.String lang = LanguageUtil.getLanguage();
                java.util.ArrayList sorted = new java.util.ArrayList(map.get(lang));
                if (!lang.equals("en")) {
                    sorted.addAll(map.get("en"));
                }
                // Then the other languages once each, and the "zz" bucket last.
                for (java.lang.String lang2 : map.keySet()) {
                    // The order among these other languages follows HashMap iteration, not the put
                    // order above; for fr the result is fr, en, then de, es, it, pt and ru in that
                    // iteration order, then zz.
                    if (!lang2.equals(lang) && !lang2.equals("en") && !lang2.equals("zz")) {
                        sorted.addAll(map.get(lang2));
                    }
                }
                sorted.addAll(itemsZz);
                return sorted;
        }
    }
}
