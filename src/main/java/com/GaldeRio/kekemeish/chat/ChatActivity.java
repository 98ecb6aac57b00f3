/*
 * Shows and sends the plain-text messages of one Hyphenate conversation. initStaticView wires the
 * send button, and initStaticData resolves the peer and the title and opens the conversation.
 * refreshMessages copies the conversation's messages into the shared list that the inner adapter
 * draws; it runs on every resume and after each send. If no peer can be resolved, the screen
 * closes and the conversation stays null, which refreshMessages checks before using it.
 */
package com.GaldeRio.kekemeish.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one text chat with a staff member, over a logged-in Hyphenate client. Extras: "userId"
 * (the peer's chat id, "sh" + phone + store_id; without it the id of the last chat login),
 * "usernick" (shown as the title), "userphoto" and "chatType" (1, single chat, the only kind the
 * callers start). The conversation's messages are listed oldest first, own ones on the right.
 */
public class ChatActivity extends BaseActivity {

    private ListView lv_chat_msg;
    private EditText et_chat_input;
    private Button btn_chat_send;

    private String toChatUsername;
    private String toChatNick;
    private EMConversation conversation;
    /**
     * Only refreshMessages fills this list and only the adapter reads it; it is one instance
     * throughout, so the adapter sees every refill.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        lv_chat_msg = findViewById(R.id.lv_chat_msg);
        et_chat_input = findViewById(R.id.et_chat_input);
        btn_chat_send = findViewById(R.id.btn_chat_send);
        btn_chat_send.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        toChatUsername = intent.getStringExtra("userId");
        // A missing extra falls back to the helper's stored chat id, which stays null until a chat
        // login has set it.
        if (toChatUsername == null) {
            toChatUsername = DemoHelper.getInstance().getCurrentUserName();
        }
        toChatNick = intent.getStringExtra("usernick");
        if (toChatNick == null) {
            toChatNick = toChatUsername;
        }
        // With neither the extra nor a stored id, the nick is still null here, so the title is set
        // to an empty string.
        setTitleBar(txtTitle, toChatNick == null ? "" : toChatNick, null);
        // The adapter is attached before the null check below, so it exists even when the screen
        // finishes early.
        adapter = new ChatMessageAdapter();
        lv_chat_msg.setAdapter(adapter);
        if (toChatUsername == null) {
            ToastUtils.showShort("聊天对象不存在");
            finish();
            return;
        }
        // The true argument asks the client to create the conversation when none exists yet, so a
        // first chat still gets a non-null conversation.
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
    }

    /**
     * This screen talks to the chat client directly and has no presenter.
     */
    @Override
    protected void startup() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessages();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_chat_send) {
            String content = et_chat_input.getText().toString().trim();
            // Input that is empty after trimming, such as only spaces, sends nothing and leaves
            // the field as typed.
            if (content.isEmpty()) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            EMClient.getInstance().chatManager().sendMessage(message);
            et_chat_input.setText("");
            // Rereads the conversation right after the send call, so the new message is listed
            // without waiting for a resume.
            refreshMessages();
        }
    }

    private void refreshMessages() {
        if (conversation == null) {
            return;
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest row; with five messages, the selection is index 4.
        lv_chat_msg.setSelection(messages.size() - 1);
    }

    /**
     * Chat bubbles: the sender's name over the text, aligned right for own messages.
     */
    private class ChatMessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the gravity, nickname and text below are set on every call to
            // overwrite the previous message's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            LinearLayout ll_chat_bubble = convertView.findViewById(R.id.ll_chat_bubble);
            TextView tv_chat_nick = convertView.findViewById(R.id.tv_chat_nick);
            TextView tv_chat_content = convertView.findViewById(R.id.tv_chat_content);
            EMMessage message = messages.get(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            ll_chat_bubble.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            // Own messages show the nickname stored by the profile manager, which is empty when
            // none was saved; the peer's messages show the nick resolved from the extras.
            tv_chat_nick.setText(mine ? DemoHelper.getInstance().getUserProfileManager().getCurrentUserNick() : toChatNick);
            if (message.getBody() instanceof EMTextMessageBody) {
                tv_chat_content.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                tv_chat_content.setText("[暂不支持的消息]");
            }
            return convertView;
        }
    }
}
