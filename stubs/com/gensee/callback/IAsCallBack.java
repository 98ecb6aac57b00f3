// Plain stand-in for the Gensee live/VOD SDK (not served here): screen sharing events of a live broadcast.
package com.gensee.callback;

/**
 * Screen sharing events of a live broadcast.
 */
public interface IAsCallBack {
    void onAsJoinConfirm(boolean confirmed);
    void onAsBegin(long ownerId);
    void onAsEnd();
    void onAsData(byte[] data, int width, int height);
}
