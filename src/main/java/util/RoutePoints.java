package util;

import com.aerostatmaps.paris.myobjects.Route;

/**
 * The chosen start and finish of a route.
 */
public final class RoutePoints {
    public Route start;
    public Route finish;
}
