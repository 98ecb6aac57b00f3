// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): the address of a point.
package com.amap.api.services.geocoder;

/**
 * The address of a point.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String cityCode;

    public RegeocodeAddress(String formatAddress, String cityCode) {
        this.formatAddress = formatAddress;
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCityCode() {
        return cityCode;
    }
}
