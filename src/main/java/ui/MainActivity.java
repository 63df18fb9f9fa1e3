/*
 * Builds the main screen in code, creates the model and acts as its MainView, turning each
 * callback into a status text, a list update or an OK dialog. onCreate initialises Prefs before
 * anything reads it, adds the list fragment synchronously, then cleans removed regions and starts
 * the model. The options menu is built from the model's tidNames and is rebuilt through
 * invalidateOptionsMenu once loading finishes.
 */
package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aerostatmaps.paris.db.LocalizedItem;
import com.aerostatmaps.paris.db.Place;
import com.aerostatmaps.paris.myobjects.RegionItem;
import com.graphhopper.GHResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.background.MainModel;
import app.background.MainModelTask;
import app.background.MainView;
import app.background.RegionsModel;
import storage.RegionPrefs;
import util.Prefs;

/** The main screen: a status line, a search field and the places list; categories and settings in the menu. */
public final class MainActivity extends Activity implements MainView {
    /**
     * Fixed menu ids. Any other id is read as a category tid, so no tid may equal 1, 2 or 3.
     */
    private static final int MENU_FOOT = 1;
    private static final int MENU_AD_TRACKING = 2;
    private static final int MENU_REMOVE_REGION = 3;

    public MainModel model;
    public TextView status;
    public EditText search;
    private PlacesFragment placesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because RegionsModel.clean and model.start read settings.
        Prefs.init(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        status.setText("Loading…");
        search = new EditText(this);
        search.setHint("Search places");
        search.setSingleLine();
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Search runs on the keyboard's action key, not on each typed character. Returning true
        // consumes the action.
        search.setOnEditorActionListener((v, actionId, event) -> {
            model.find(v.getText().toString());
            return true;
        });
        FrameLayout list = new FrameLayout(this);
        list.setId(android.R.id.list);
        layout.addView(status);
        layout.addView(search);
        // Height 0 with weight 1 lets the list take all the space left under the status line and
        // the search field.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        placesFragment = new PlacesFragment();
        // The fragment goes into this FrameLayout, found through android.R.id.list, and commitNow
        // adds it before the model exists.
        getFragmentManager().beginTransaction().add(android.R.id.list, placesFragment).commitNow();
        model = new MainModel(this);
        // Deleting the flagged regions' files starts before the model loads. Both run in the
        // background.
        new RegionsModel(this).clean();
        model.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // At the first build tidNames may still be empty. onInitDone's invalidateOptionsMenu
        // rebuilds the menu from the names that have arrived by then.
        for (Map.Entry<Integer, String> category : model.tidNames.entrySet()) {
            menu.add(Menu.NONE, category.getKey(), Menu.NONE, category.getValue());
        }
        menu.add(Menu.NONE, MENU_FOOT, Menu.NONE, "On foot").setCheckable(true)
                .setChecked(Prefs.getBoolean("is_route_foot"));
        // Checked means tracking is limited, so it shows the inverse of the stored flag, which
        // defaults to enabled.
        menu.add(Menu.NONE, MENU_AD_TRACKING, Menu.NONE, "Limit ad tracking").setCheckable(true)
                .setChecked(!Prefs.getBoolean("is_ad_tracking_enabled", true));
        menu.add(Menu.NONE, MENU_REMOVE_REGION, Menu.NONE, "Remove region");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_FOOT:
                // Checkable menu items do not toggle themselves, so the state is flipped here
                // before it is stored.
                item.setChecked(!item.isChecked());
                Prefs.putBoolean("is_route_foot", item.isChecked());
                return true;
            case MENU_AD_TRACKING:
                item.setChecked(!item.isChecked());
                // Passes the new checked state, where true means tracking is limited, to a model
                // task called on the main thread.
                new MainModelTask(model, 12).accept(item.isChecked());
                return true;
            case MENU_REMOVE_REGION:
                // Only flags the current region, and clean then starts deleting its archive in the
                // background.
                RegionPrefs.setRemoved(RegionPrefs.getCurrentRegionId());
                new RegionsModel(this).clean();
                return true;
            default:
                // Any other id is a category tid from tidNames, and its title becomes the status
                // text.
                status.setText(item.getTitle());
                model.showCategory(item.getItemId());
                return true;
        }
    }

    public PlacesFragment getPlacesFragment() {
        return placesFragment;
    }

    /**
     * The fragment and its adapter get the same list object before the redraw. filteredItems is
     * left as it is, so a filter that is set still hides this list.
     */
    private void show(List<Place> places) {
        placesFragment.places = places;
        placesFragment.adapter.items = places;
        placesFragment.adapter.notifyDataSetChanged();
    }

    private void dialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onInitDone() {
        // Counts all loaded places, while the list shows only visiblePlaces.
        status.setText(model.places.size() + " places");
        show(model.visiblePlaces);
        invalidateOptionsMenu();
        // Each init counts as one launch for the start dialog.
        model.showStartDialog();
    }

    @Override
    public void onPlacesUpdated() {
        show(model.visiblePlaces);
    }

    @Override
    public void showItems(ArrayList<Place> items) {
        show(items);
    }

    @Override
    public void showIntro() {
        dialog("Welcome", model.introText);
    }

    @Override
    public void showWhatsNew() {
        // Joins only the titles, one per line, whatever each item's language.
        List<String> titles = new ArrayList<>();
        for (LocalizedItem item : model.localizedItems) {
            titles.add(item.title);
        }
        dialog("What's new", TextUtils.join("\n", titles));
    }

    @Override
    public void showRateDialog() {
        dialog("Rate the app", "Do you like the guide?");
    }

    @Override
    public void showPremiumOffer() {
        dialog("Premium", "Every region, no ads.");
    }

    @Override
    public void showDownloadDialog() {
        dialog("Map files missing", "Download the region's map.");
    }

    @Override
    public void showDownloadProgress(Integer percent) {
        status.setText("Downloading region: " + percent + "%");
        if (percent >= 100) {
            model.downloadDone = true;
        }
    }

    @Override
    public void showRegion(RegionItem region) {
        if (region.id != null) {
            status.setText("Region " + region.id);
        }
    }

    @Override
    public void onRouteReady(GHResponse response) {
        // Null and error responses show the same message.
        if (response == null || response.hasErrors()) {
            status.setText("No route found");
            return;
        }
        // GraphHopper gives the distance in metres and the time in milliseconds. Integer division
        // by 60000 gives whole minutes, rounded down: 125000 ms shows 2 min. Locale.US fixes the
        // number format.
        status.setText(String.format(Locale.US, "Route: %.0f m, %d min", response.getBest().getDistance(),
                response.getBest().getTime() / 60000));
    }
}
