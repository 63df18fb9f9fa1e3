/*
 * Holds an immutable latitude and longitude pair. onPlaceTapped builds one from each tapped place.
 */
package com.aerostatmaps.paris.myobjects;

/**
 * A route end point.
 */
public final class Route {
    public final double lat;
    public final double lng;

    public Route(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
