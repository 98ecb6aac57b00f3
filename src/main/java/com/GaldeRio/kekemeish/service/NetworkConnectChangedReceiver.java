package com.GaldeRio.kekemeish.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.GaldeRio.kekemeish.utils.ToastUtils;

/**
 * Registered by the live video screen for connectivity and Wi-Fi changes: tells the user when
 * the network is lost or when the video now runs over mobile data.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showShort("网络连接已断开，请检查网络设置");
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            ToastUtils.showShort("当前使用移动网络，请注意流量消耗");
        }
    }
}
