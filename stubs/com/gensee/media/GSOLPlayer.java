// Plain stand-in for the Gensee live/VOD SDK (not served here): the base of the recording player.
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

/**
 * The base of the recording player; holds its listener interface.
 */
public abstract class GSOLPlayer {

    /**
     * Events of a playing recording. Positions and durations are in milliseconds.
     */
    public interface OnOLPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int width, int height, int webcastId);

        void onPageSize(int pageId, int width, int height);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onCaching(boolean caching);

        void onVideoStart();

        void onChat(List<ChatMsg> chatList);

        void onDocInfo(List<DocInfo> docInfos);

        void onChatCensor(String type, String id);

        void onError(int errCode);
    }
}
