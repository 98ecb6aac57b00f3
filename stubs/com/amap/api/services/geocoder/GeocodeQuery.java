// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): an address to locate.
package com.amap.api.services.geocoder;

/**
 * An address to locate, optionally within a city (name or code).
 */
public class GeocodeQuery {
    public GeocodeQuery(String locationName, String city) {
    }
}
