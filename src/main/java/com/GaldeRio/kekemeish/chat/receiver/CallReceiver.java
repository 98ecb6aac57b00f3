/*
 * Broadcast receiver that ignores each broadcast unless DemoHelper's singleton reports a logged-in
 * user; otherwise it only writes a debug log line noting the incoming call.
 */
package com.GaldeRio.kekemeish.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.GaldeRio.kekemeish.chat.DemoHelper;
import com.hyphenate.util.EMLog;

/**
 * Incoming call broadcast receiver
 */
public class CallReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!DemoHelper.getInstance().isLoggedIn())
            return;
         
        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
