package com.GaldeRio.kekemeish.chat;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.hyphenate.chat.EMClient;

/**
 * App-wide chat helper over the Hyphenate client: whether chat is online, the user the chat screen
 * talks to, and this user's chat profile (nickname and avatar, kept in the BaseApp preferences
 * under Splabel.huanxinname / Splabel.huanxinvatar).
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private String currentUserName;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * True while the chat client is connected, that is after a successful login.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isConnected();
    }

    /**
     * The chat user id set by the last chat login (LoginChatUtils), which ChatActivity falls back
     * to when it is started without a "userId".
     */
    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    /**
     * This user's chat profile.
     */
    public static class UserProfileManager {

        public void updateCurrentUserNickName(String nickName) {
            BaseApp.putString(Splabel.huanxinname, nickName);
        }

        public void setCurrentUserAvatar(String avatarUrl) {
            BaseApp.putString(Splabel.huanxinvatar, avatarUrl);
        }

        public String getCurrentUserNick() {
            return BaseApp.getString(Splabel.huanxinname, "");
        }
    }
}
