// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): the answer to a GeocodeQuery.
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * The addresses found for a GeocodeQuery.
 */
public class GeocodeResult {
    private final List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
