package app.background;

import com.aerostatmaps.paris.db.Place;

import java.util.Comparator;

/** Orders places by rating, lowest first. */
public final class PlaceComparator implements Comparator<Place> {
    @Override
    public int compare(Place a, Place b) {
        return Integer.compare(a.rating, b.rating);
    }
}
