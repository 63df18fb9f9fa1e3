/*
 * Feeds a ListView one text row per place. Every count, lookup and row goes through shown(), so
 * the two lists are never mixed. Both lists are public, and the caller runs notifyDataSetChanged
 * after swapping either one.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aerostatmaps.paris.db.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per place: filteredItems when set, else items.
 */
public final class PlacesAdapter extends BaseAdapter {
    public List<Place> items = new ArrayList<>();
    /**
     * Null means no filter, while an empty list shows no rows at all.
     */
    public List<Place> filteredItems;

    private List<Place> shown() {
        return filteredItems != null ? filteredItems : items;
    }

    @Override
    public int getCount() {
        return shown().size();
    }

    @Override
    public Place getItem(int position) {
        return shown().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the place's database uid, not its position in the list.
        return getItem(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. A new row inflates the platform's one-line
        // layout, whose root is a TextView, so the cast holds.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).name);
        return row;
    }
}
