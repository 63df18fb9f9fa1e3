package app.background;

import com.aerostatmaps.paris.db.Place;

import java.util.Comparator;

/** Orders places by name, ignoring case. */
public final class ItemComparator implements Comparator<Place> {
    @Override
    public int compare(Place a, Place b) {
        return a.name.compareToIgnoreCase(b.name);
    }
}
