/*
 * Checks what MainModel and MainActivity load and show from the bundled data after launch: place
 * lists, top-rated clones, per-category points, the intro text, category names, the language order
 * of localized items, a category menu entry, name search and listing by a set of uids. Each test
 * launches its own activity. The helpers reduce Place lists to names, so lists compare as plain
 * strings.
 */
package app.background;

import static org.junit.Assert.*;

import android.view.Menu;
import android.view.inputmethod.EditorInfo;

import com.aerostatmaps.paris.db.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import ui.MainActivity;

/** Data: places, points, texts, localized items, category items, search, places by uids. */
public class DataJobsTest extends AppTest {
    private static List<String> names(List<Place> places) {
        List<String> names = new ArrayList<>();
        places.forEach(p -> names.add(p.name));
        return names;
    }

    /**
     * Reads the adapter behind the places fragment, so it reflects what the list shows rather than
     * what the model holds.
     */
    private static List<String> shown(MainActivity activity) {
        return names(activity.getPlacesFragment().adapter.items);
    }

    @Test
    public void reloadFillsPlacesTopRatedAndPointsPerTid() {
        MainModel model = launch().model;
        assertEquals(9, model.visiblePlaces.size());
        // Ratings above 1, best first; the clones carry tid -25 and the places keep theirs.
        assertEquals(7, model.topRatedPlaces.size());
        assertEquals(2, (int) model.topRatedPlaces.get(6).rating);
        assertEquals(-25, model.topRatedPlaces.get(0).tid);
        assertEquals(8, model.places.get(0).tid);
        assertEquals(Arrays.asList("Louvre Museum", "Orsay Museum"), names(model.pointsTid8));
        assertEquals(1, model.pointsTid103.size());
    }

    @Test
    public void reloadLoadsTextsAndLocalizedItemsInLanguageOrder() {
        // Locale is process-wide, so the finally block puts US back for later tests; with French
        // set, fr must come first and en second.
        Locale.setDefault(Locale.FRENCH);
        try {
            MainModel model = launch().model;
            assertEquals("Welcome! Browse places by category, search them by name and build routes offline.",
                    model.introText);
            assertEquals("Museums", model.tidNames.get(8));
            assertEquals("Viewpoints", model.tidNames.get(105));
            List<String> langs = new ArrayList<>();
            model.localizedItems.forEach(item -> langs.add(item.lang));
            // Eight entries with eight distinct languages, so the ordering repeats no language.
            assertEquals(8, langs.size());
            assertEquals(8, new HashSet<>(langs).size());
            assertEquals(Arrays.asList("fr", "en"), langs.subList(0, 2));
            assertEquals("ja", langs.get(7));

        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void categoryMenuEntryShowsItsPlacesByName() {
        MainActivity activity = launch();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Viewpoints", menu.findItem(105).getTitle().toString());
        // Selecting item id 105 loads that category; idle lets the posted result reach the status
        // line and the list.
        activity.onOptionsItemSelected(menu.findItem(105));
        idle();
        assertEquals("Viewpoints", activity.status.getText().toString());
        assertEquals(Arrays.asList("Eiffel Tower", "Montmartre Hill"), shown(activity));
        assertEquals(shown(activity), names(activity.model.loadedItems));
    }

    @Test
    public void searchShowsMatchesAndKeepsTheListWhenNoneMatch() {
        MainActivity activity = launch();
        activity.search.setText("museum");
        activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("Louvre Museum", "Orsay Museum"), shown(activity));
        // A query with no match leaves the earlier museum results in place instead of clearing the
        // list.
        activity.search.setText("nothing like it");
        activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("Louvre Museum", "Orsay Museum"), shown(activity));
    }

    @Test
    public void placesByUidsAreListedInModelOrder() {
        MainActivity activity = launch();
        // HashSet order is arbitrary, yet the rows follow the model's order, Louvre Museum before
        // Eiffel Tower; one of the three uids yields no row.
        activity.model.showPlaces(new HashSet<>(Arrays.asList(9, 42, 1)));
        idle();
        assertEquals(Arrays.asList("Louvre Museum", "Eiffel Tower"), shown(activity));
    }
}
