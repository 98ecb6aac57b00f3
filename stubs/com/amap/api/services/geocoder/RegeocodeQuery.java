// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): a point to name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A point to name, looking within radius metres, in the given coordinate type (GeocodeSearch.AMAP).
 */
public class RegeocodeQuery {
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
