/*
 * Broadcast receiver that reads the headset state and microphone extras from the intent, then logs
 * and toasts both values as booleans.
 */
package com.GaldeRio.kekemeish.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra("state", 0);
		// Any nonzero state counts as plugged in, and a missing extra defaults to 0. For example,
		// state=1 with no microphone extra prints true and false.
		boolean headsetState = state == 0 ? false : true;
		String headsetName = intent.getStringExtra("name");
		boolean hasMicrophone = intent.getIntExtra("microphone", 0) == 0 ? false : true;
		
		String msg = String.format("耳机插入: %b, 有麦克风: %b", headsetState, hasMicrophone);
		EMLog.d("HeadsetReceiver", msg);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
