// Plain stand-in for the Gensee live/VOD SDK (not served here): video events of a live broadcast.
package com.gensee.callback;

import com.gensee.routine.UserInfo;

/**
 * Video events of a live broadcast.
 */
public interface IVideoCallBack {
    void onVideoJoinConfirm(boolean confirmed);
    void onVideoCameraAvailiable(boolean available);
    void onVideoCameraOpened();
    void onVideoCameraClosed();
    void onVideoJoin(UserInfo info);
    void onVideoLeave(long id);
    void onVideoActived(UserInfo info, boolean enabled);
    void onVideoDisplay(UserInfo info);
    void onVideoUndisplay(long id);
    void onVideoDataRender(long userId, int w, int h, int pixFormat, float proportion, byte[] data);
}
