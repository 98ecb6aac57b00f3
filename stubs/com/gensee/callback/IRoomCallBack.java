// Plain stand-in for the Gensee live/VOD SDK (not served here): room events of a live broadcast.
package com.gensee.callback;

import android.content.Context;
import com.gensee.common.ServiceType;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

/**
 * Room events of a live broadcast.
 */
public interface IRoomCallBack {
    void onInit(boolean result);
    void onJoin(boolean result);
    void onRoomJoin(int result, UserInfo self, boolean isRejoin);
    void onRoomLeave(int reason);
    void onRoomReconnecting();
    void onRoomLock(boolean locked);
    void onRoomUserJoin(UserInfo user);
    void onRoomUserUpdate(UserInfo user);
    void onRoomUserLeave(UserInfo user);
    Context onGetContext();
    ServiceType getServiceType();
    void onRoomPublish(State state);
    void onRoomRecord(State state);
    void onRoomData(String key, long value);
    void onRoomBroadcastMsg(String message);
    void onRoomRollcall(int timeout);
    void onRoomRollcallAck(long userId);
    void onRoomHandup(long userId, String data);
    void onRoomHanddown(long userId);
    void OnUpgradeNotify(String url);
    void onChatMode(int mode);
    void onFreeMode(boolean free);
    void onLottery(byte command, String info);
    void onSettingSet(String key, int value);
    void onSettingSet(String key, String value);
    int onSettingQuery(String key, int defValue);
    String onSettingQuery(String key);
    void onNetworkReport(byte level);
    void onNetworkBandwidth(int upBandwidth, int downBandwidth);
    void onRoomPhoneServiceStatus(boolean available);
    void onRoomPhoneCallingStatus(String name, int duration, int result);
}
