// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): an address to locate.
package com.amap.api.services.geocoder;

/**
 * An address to locate, optionally within a city (name or code).
 */
public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
