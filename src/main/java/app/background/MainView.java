package app.background;

import com.aerostatmaps.paris.db.Place;
import com.aerostatmaps.paris.myobjects.RegionItem;
import com.graphhopper.GHResponse;

import java.util.ArrayList;

/**
 * What the background steps show on the main screen.
 */
public interface MainView {
    void onInitDone();

    void onPlacesUpdated();

    void showItems(ArrayList<Place> items);

    void showIntro();

    void showWhatsNew();

    void showRateDialog();

    void showPremiumOffer();

    void showDownloadDialog();

    void showDownloadProgress(Integer percent);

    void showRegion(RegionItem region);

    /** A null response means that no route was built. */
    void onRouteReady(GHResponse response);
}
