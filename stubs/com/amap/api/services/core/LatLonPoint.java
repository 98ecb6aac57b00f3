// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): a point.
package com.amap.api.services.core;

/**
 * A point by latitude and longitude.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
