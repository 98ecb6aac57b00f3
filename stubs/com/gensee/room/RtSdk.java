// Plain stand-in for the Gensee live/VOD SDK (not served here): a live broadcast room without media.
package com.gensee.room;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;

/**
 * A live broadcast room. The stand-in has no Gensee server and no media: it lets the caller
 * join and leave as the user named in the room parameter (see RtComp), takes public chat and
 * questions, and reports each step through the callbacks on the main thread. No video, audio,
 * document or screen data ever arrives.
 */
public class RtSdk {
    private final Handler main = new Handler(Looper.getMainLooper());
    private IRoomCallBack roomCallBack;
    private IVideoCallBack videoCallBack;
    private IDocCallBack docCallback;
    private IChatCallBack chatCallback;
    private IAsCallBack asCallBack;
    private IQACallback qaCallback;
    private ILodCallBack lodCallBack;
    private GSDocViewGx docView;
    private UserInfo self;
    private boolean joined;
    private int publishState;
    private boolean speakerOpen;

    /**
     * Prepares the room described by param (from RtComp's onInited); answers onInit(true), or
     * onInit(false) when param is empty.
     */
    public void initWithParam(String url, String param, IRoomCallBack callBack) {
        roomCallBack = callBack;
        final boolean ok = param != null && param.length() > 0;
        if (ok) {
            Uri p = Uri.parse("?" + param);
            String userId = p.getQueryParameter("userId");
            self = new UserInfo(userId == null ? 0 : Long.parseLong(userId), p.getQueryParameter("nickName"));
        }
        post(new Runnable() {
            @Override
            public void run() {
                roomCallBack.onInit(ok);
            }
        });
    }

    /**
     * Enters the room: the task answer, then onJoin and onRoomJoin(0, self) on the room callback.
     */
    public void join(final OnTaskRet ret) {
        final boolean ok = roomCallBack != null && self != null;
        joined = ok;
        post(new Runnable() {
            @Override
            public void run() {
                answer(ret, ok, "join");
                if (roomCallBack == null) {
                    return;
                }
                roomCallBack.onJoin(ok);
                if (ok) {
                    roomCallBack.onRoomJoin(0, self, false);
                }
            }
        });
    }

    /**
     * Leaves the room; a joined caller gets onRoomLeave(0).
     */
    public void leave(boolean endRoom, final OnTaskRet ret) {
        final boolean wasJoined = joined;
        joined = false;
        post(new Runnable() {
            @Override
            public void run() {
                answer(ret, wasJoined, "leave");
                if (wasJoined && roomCallBack != null) {
                    roomCallBack.onRoomLeave(0);
                }
            }
        });
    }

    /**
     * Drops the room and every callback; initWithParam must run again before the next join.
     */
    public void release(final OnTaskRet ret) {
        joined = false;
        self = null;
        roomCallBack = null;
        videoCallBack = null;
        docCallback = null;
        chatCallback = null;
        asCallBack = null;
        qaCallback = null;
        lodCallBack = null;
        docView = null;
        post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "release");
            }
        });
    }

    /** The joined user, or null outside the room. */
    public UserInfo getSelfUserInfo() {
        return joined ? self : null;
    }

    /**
     * Sends a public chat message. The sender's own message is not echoed to onChatMessage;
     * the task answer tells whether it went out (only inside the room).
     */
    public void chatWithPublic(ChatMsg msg, OnTaskRet ret) {
        if (joined) {
            msg.setSender(self.getName());
        }
        final boolean ok = joined;
        final OnTaskRet r = ret;
        post(new Runnable() {
            @Override
            public void run() {
                answer(r, ok, "chat");
            }
        });
    }

    /**
     * Asks a question. Inside the room it comes back to the Q&A callback as a new question
     * (state 0), the way every attendee sees it.
     */
    public void qaAddQuestion(String content, final OnTaskRet ret) {
        final boolean ok = joined;
        final QaQuestion question = ok ? new QaQuestion(content, self.getName()) : null;
        post(new Runnable() {
            @Override
            public void run() {
                answer(ret, ok, "qa");
                if (ok && qaCallback != null) {
                    qaCallback.onQaQuestion(question, 0);
                }
            }
        });
    }

    /** Sets the publish state (a State value) of the room. */
    public void roomPublish(int state, OnTaskRet ret) {
        publishState = state;
        later(ret, joined, "publish");
    }

    public void audioOpenSpeaker(OnTaskRet ret) {
        speakerOpen = true;
        later(ret, true, "speaker");
    }

    public void audioCloseSpeaker(OnTaskRet ret) {
        speakerOpen = false;
        later(ret, true, "speaker");
    }

    /** Asks for a user's video. No video exists here, so no frame ever follows. */
    public void displayVideo(long userId, OnTaskRet ret) {
        later(ret, joined, "video");
    }

    public void unDisplayVideo(long userId, OnTaskRet ret) {
        later(ret, joined, "video");
    }

    public void videoActive(long userId, boolean active, OnTaskRet ret) {
        later(ret, joined, "video");
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setVideoCallBack(IVideoCallBack callBack) {
        videoCallBack = callBack;
    }

    public void setDocCallback(IDocCallBack callBack) {
        docCallback = callBack;
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallback = callBack;
    }

    public void setAsCallBack(IAsCallBack callBack) {
        asCallBack = callBack;
    }

    public void setQACallback(IQACallback callBack) {
        qaCallback = callBack;
    }

    public void setLodCallBack(ILodCallBack callBack) {
        lodCallBack = callBack;
    }

    private void later(final OnTaskRet ret, final boolean ok, final String what) {
        if (ret == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                answer(ret, ok, what);
            }
        });
    }

    private static void answer(OnTaskRet ret, boolean ok, String what) {
        if (ret != null) {
            ret.onTaskRet(ok, 0, what);
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
