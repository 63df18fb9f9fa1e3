/*
 * Checks offline routing and region lookup through MainActivity. tapRoute clicks two rows of the
 * places list as start and finish and returns the status line, and route parses the metres and
 * minutes from it. One test imports a car-and-foot GraphHopper graph from a small OSM file into
 * filesDir/offlineMap1-gh; another runs with no graph.
 */
package app.background;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.aerostatmaps.paris.myobjects.RegionItem;
import com.graphhopper.reader.osm.GraphHopperOSM;
import com.graphhopper.routing.util.EncodingManager;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import storage.RegionPrefs;
import ui.MainActivity;

/** The offline route by car and on foot, and the region at a point. */
public class RouteTest extends AppTest {
    private static final Pattern ROUTE = Pattern.compile("Route: (\\d+) m, (\\d+) min");

    /** Taps the Louvre, then the Eiffel Tower, and returns what the screen says. */
    private static String tapRoute(MainActivity activity) {
        ListView list = activity.getPlacesFragment().listView;
        // Positions 0 and 8 hold the Louvre and the Eiffel Tower in the launched list.
        list.performItemClick(null, 0, 1);
        list.performItemClick(null, 8, 9);
        idle();
        return activity.status.getText().toString();
    }

    /** The route's distance and minutes. */
    private static int[] route(MainActivity activity) {
        String status = tapRoute(activity);
        Matcher route = ROUTE.matcher(status);
        // The status text is the failure message, so a failed match shows what the screen said.
        assertTrue(status, route.matches());
        return new int[] {Integer.parseInt(route.group(1)), Integer.parseInt(route.group(2))};
    }

    @Test
    public void routeByCarAndOnFootFromTheRegionGraph() throws Exception {
        File osm = new File(getClass().getResource("/tiny.osm").toURI());
        new GraphHopperOSM().setDataReaderFile(osm.getPath())
                .setGraphHopperLocation(new File(RuntimeEnvironment.getApplication().getFilesDir(), "offlineMap1-gh").getPath())
                .setEncodingManager(EncodingManager.create("car,foot")).setCHEnabled(false).importOrLoad().close();
        MainActivity activity = launch();
        int[] car = route(activity);
        // Menu item 1 switches to walking: the same path gives equal metres but more minutes.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        int[] foot = route(activity);
        assertTrue(car[0] > 0);
        assertEquals(car[0], foot[0]);
        assertTrue(foot[1] > car[1]);
    }

    @Test
    public void noGraphMeansNoRoute() {
        assertEquals("No route found", tapRoute(launch()));
    }

    @Test
    public void regionAtAPointOutsideTheVisibleBoundsIsTheSmallestHoldingIt() {
        RegionPrefs.setOfflineRegions(Arrays.asList(new RegionItem("2", 2.0, 48.0, 3.0, 49.5),
                new RegionItem("3", 2.2, 48.7, 2.5, 49.0)));
        MainActivity activity = launch();
        // The bounds hold (48.85, 2.35), so that point keeps the 9 places; (48.75, 2.25) lies
        // outside them and inside both regions, so region 3, the smaller box, is reported.
        activity.model.visibleBounds = new LatLngBounds(new LatLng(48.9, 2.4), new LatLng(48.8, 2.3));
        activity.model.showRegionAt(new LatLng(48.85, 2.35));
        idle();
        assertEquals("9 places", activity.status.getText().toString());
        activity.model.showRegionAt(new LatLng(48.75, 2.25));
        idle();
        assertEquals("Region 3", activity.status.getText().toString());
    }
}
