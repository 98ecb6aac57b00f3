package com.GaldeRio.kekemeish.global;

import android.content.Context;
import android.content.Intent;

import com.GaldeRio.kekemeish.utils.PrintLog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Starts AMap positioning as soon as it is made. Each fix is sent as the broadcast
 * "location_success" with the double extras "lat" and "lng"; the owner stops it.
 */
public class MyLocationClient implements AMapLocationListener {

    /** Action of the broadcast sent on each fix. */
    public static final String ACTION_LOCATION_SUCCESS = "location_success";

    private final Context mContext;
    private AMapLocationClient mClient;

    public MyLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        option.setNeedAddress(true);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this);
        mClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() == 0) {
            Intent intent = new Intent(ACTION_LOCATION_SUCCESS);
            intent.putExtra("lat", location.getLatitude());
            intent.putExtra("lng", location.getLongitude());
            mContext.sendBroadcast(intent);
        } else {
            PrintLog.e("location failed: " + location.getErrorCode() + " " + location.getErrorInfo());
        }
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    /** Stops and releases the client; it cannot be started again. */
    public void destoryLocation() {
        if (mClient != null) {
            mClient.onDestroy();
            mClient = null;
        }
    }
}
