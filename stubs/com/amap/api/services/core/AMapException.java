// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): its result codes.
package com.amap.api.services.core;

/**
 * Result codes of the search services.
 */
public class AMapException extends Exception {
    /** The search server could not be reached. */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1804;
}
