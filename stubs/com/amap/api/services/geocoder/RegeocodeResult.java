// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): the answer to a RegeocodeQuery.
package com.amap.api.services.geocoder;

/**
 * The address found for a RegeocodeQuery.
 */
public class RegeocodeResult {
    private final RegeocodeAddress regeocodeAddress;

    public RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
