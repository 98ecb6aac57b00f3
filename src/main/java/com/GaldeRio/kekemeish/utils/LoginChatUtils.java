/*
 * Signs in to the Hyphenate chat server and then loads all groups and conversations into the
 * client. The account id is "sh" + user name + the stored store_id, and the password is
 * MD5-encoded. loginChatGoActivity reads the credentials from BaseApp storage and shows a progress
 * dialog. On success it copies the staff profile into the chat profile and opens ChatActivity.
 * loginChat takes the credentials as arguments, and on success it only logs and sets
 * BaseApp.isForceExit.
 */
package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.content.Intent;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.chat.DemoHelper;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.widget.dialog.CustomProgressDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class LoginChatUtils {

    public static void loginChatGoActivity(final Context activity, final String userId, final String userName, final String userPhoto) {
        String pwd = BaseApp.getString("pass", "");
        pwd = MD5Utils.encode(pwd);
        String uName = BaseApp.getString("userName", "");
        // For example, userName "amy" with store_id 12 gives "amy12", which is sent as "shamy12".
        // A missing store_id appends 0.
        uName = uName + BaseApp.getInt("store_id", 0);
        final CustomProgressDialog dialog = DialogUtils.showProgressDialog(activity, "正在连接...");

        EMClient.getInstance().login("sh" + uName, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {

                // Groups and conversations are loaded into the client before the chat screen is
                // opened.
                EMClient.getInstance().groupManager().loadAllGroups();

                EMClient.getInstance().chatManager().loadAllConversations();

                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("chatType", 1);
                // userId is optional. When it is null the extra is left out, but
                // setCurrentUserName below still receives null.
                if (userId != null) {
                    intent.putExtra("userId", userId);
                }

                // Copies the staff name and photo under the chat name and avatar keys and into the
                // profile manager. The avatar is the photo file name appended to a fixed image
                // base address.
                BaseApp.putString(Splabel.huanxinname, BaseApp.getString("staff_Name", ""));
                BaseApp.putString(Splabel.huanxinvatar, BaseApp.getString("staff_photo", ""));
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(BaseApp.getString("staff_Name", ""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar("http://cdn.example/images/photos/" + BaseApp.getString("staff_photo", ""));
                DemoHelper.getInstance().setCurrentUserName(userId);
                intent.putExtra("usernick", userName);
                intent.putExtra("userphoto", userPhoto);
                activity.startActivity(intent);
                dialog.dismiss();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // On failure only the dialog is closed. No message is shown and no activity
                // starts.
                dialog.dismiss();
            }

        });
    }


    public static void loginChat(String userName, String password) {
        String pwd = MD5Utils.encode(password);
        // Same account id rule as above, but the password arrives in plain form and is encoded
        // here.
        String uName = userName + BaseApp.getInt("store_id", 0);
        EMClient.getInstance().login("sh" + uName, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {

                EMClient.getInstance().groupManager().loadAllGroups();

                EMClient.getInstance().chatManager().loadAllConversations();
                PrintLog.d("<---------------------登录聊天服务器成功！");
                BaseApp.isForceExit = true;
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Failures are only logged, and these logs appear only while PrintLog logging is
                // on.
                PrintLog.d("<----------------code！" + code);
                PrintLog.d("<----------------message！" + message);

            }
        });
    }
}
