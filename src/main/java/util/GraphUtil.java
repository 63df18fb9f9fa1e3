package util;

import android.content.Context;

import com.graphhopper.GraphHopper;

/**
 * Holds the routing graph of the current region.
 */
public final class GraphUtil {
    public final Context context;
    public GraphHopper hopper;

    public GraphUtil(Context context) {
        this.context = context;
    }
}
