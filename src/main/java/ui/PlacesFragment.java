/*
 * Shows the places in a ListView through a PlacesAdapter, both created with the fragment's view. A
 * tapped row's place goes to the activity's model as the next route point. MainActivity.show
 * assigns places and the adapter's items to the same list.
 */
package ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aerostatmaps.paris.db.Place;

import java.util.ArrayList;
import java.util.List;

import adapter.PlacesAdapter;

/**
 * The places list; a tap on a place chooses a route point.
 */
public final class PlacesFragment extends Fragment {
    public List<Place> places = new ArrayList<>();
    public List<Place> filteredPlaces;
    public PlacesAdapter adapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new PlacesAdapter();
        listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                ((MainActivity) getActivity()).model.onPlaceTapped(adapter.getItem(position)));
        return listView;
    }
}
