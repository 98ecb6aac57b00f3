// Plain stand-in for the Gensee live/VOD SDK (not served here): inserted recorded video (live on demand) events.
package com.gensee.callback;

import com.gensee.routine.LiveodItem;

/**
 * Inserted recorded video (live on demand) events.
 */
public interface ILodCallBack {
    void onLodFailed(String id);
    void onLodStart(LiveodItem item);
    void onLodSkip(LiveodItem item);
    void onLodPause(LiveodItem item);
    void onLodStop(LiveodItem item);
    void onLodPlaying(LiveodItem item);
    void onLodAdd(LiveodItem item);
    void onLodRemove(String id);
}
