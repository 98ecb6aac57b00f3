// Plain stand-in for the AMap search SDK (a cloud service at restapi.amap.com, not reachable here): address and point look-ups.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

/**
 * Turns addresses into points and back. The AMap server cannot be reached here, so every
 * look-up answers, on the main thread, with no result and code 1804 (server unreachable),
 * as the real SDK does without a network.
 */
public class GeocodeSearch {
    /** Coordinates of AMap's own (GCJ-02) kind. */
    public static final String AMAP = "autonavi";

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            }
        });
    }

    /**
     * Answers of the look-ups; code 1000 means found.
     */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
