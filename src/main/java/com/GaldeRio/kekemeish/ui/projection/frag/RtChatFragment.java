/*
 * Shows the live chat of a real-time video room and lets the viewer send text and face icons and
 * tap likes. Chat messages from the RtSdk callback and the results of the viewer's own sends are
 * posted to mHandler. The handler builds a ChatMsgResponse and asks the presenter for the sender's
 * avatar, and updateUI then appends the entry and scrolls to it. A broadcast with action
 * "chatreceiver" replaces the whole list instead. While the fragment is started, a Timer posts
 * message 101 every two seconds so the presenter polls the like count, and each result floats that
 * many hearts.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse;
import com.GaldeRio.kekemeish.decoupled.RtVideoContacts;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.RtVideoPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.GridViewFaceAdapter;
import com.GaldeRio.kekemeish.ui.adapter.RtChatRecycleAdpter;
import com.GaldeRio.kekemeish.ui.projection.RtVideoActivity;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.view.listview.FlowLikeView;
import com.gensee.callback.IChatCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class RtChatFragment extends BaseFragment<RtVideoPresenterCompl> implements IChatCallBack, RtVideoContacts.RtVideoView, GridViewFaceAdapter.SelectAvatarInterface {


    private ChatEditText edit_chat_print;
    private ImageView img_chat_face;
    private ImageView img_chat_like;
    private RelativeLayout relative_face_view;
    private TextView btn_send;
    private TextView tv_send_face;
    private RecyclerView mRecycleView;
    private LinearLayout relative_send;
    private GridView chat_grid_view;
    private FlowLikeView mFlowLikeView;


    /**
     * Face-button state: true means the next tap switches the icon to the keyboard one and calls
     * showSoftInput with false, and false means the next tap switches back and calls it with true.
     */
    private boolean isClick = true;

    private ArrayList<ChatMsgResponse> mChatDataList;
    private RtChatRecycleAdpter adapter;
    /**
     * Taken from the host when it is an RtVideoActivity and null otherwise, and initView hides the
     * send area when it is null.
     */
    public RtSdk rtSdk;
    /**
     * chatText, richText and msgId hold the last message handed to the SDK, so the send-result
     * case can echo it locally with role 2. A second send before the first result arrives
     * overwrites them.
     */
    private String chatText;
    private String richText;
    private String msgId;
    private ChatMsgResponse chatMsgResponse;

    private RtVideoListResponse.RtVideoListResponseBodyDto rtVideoDto;
    private ChatMsgBroadCastReceiver chatReceiver;
    /**
     * A new Timer is created in each onStart and cancelled in onStop, so the like count is polled
     * only while the fragment is started.
     */
    private Timer liketimer;



    // 21: incoming chat message, 22: result of sending own message, 101: poll like count
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG.MSG_CHAT_DATA:
                    ChatMsg chatMsg = (ChatMsg) msg.obj;
                    // Role 1 marks a message received from the room and role 2 the viewer's own
                    // echoed message. The sender id is what later keys the avatar lookup.
                    onChatWithPublic(chatMsg.getSenderId(), chatMsg.getSender(), chatMsg.getContent(), chatMsg.getRichText(), chatMsg.getId(), 1);
                    break;
                case MSG.MSG_CHAT_SEND:
                    // A failed send adds nothing to the list and gives no notice.
                    boolean ret = (boolean) msg.obj;
                    if (ret) {
                        if (rtSdk.getSelfUserInfo() != null)
                            onChatWithPublic(rtSdk.getSelfUserInfo().getId(), rtSdk.getSelfUserInfo().getName(), chatText, richText, msgId, 2);
                    }
                    break;
                case 101:
                    // Polls the like count for this video with the saved user name, or an empty
                    // string when none is saved.
                    mPresenter.getVedioLikeNumber(BaseApp.getString("userName", ""),rtVideoDto.getId());
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rt_answer;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here so mPresenter exists before any chat or like message reaches mHandler.
        createPresenter(new RtVideoPresenterCompl(mActivity));
        edit_chat_print = findViewById(R.id.edit_chat_print);
        img_chat_like = findViewById(R.id.img_chat_like);
        img_chat_face = findViewById(R.id.img_chat_face);
        relative_face_view = findViewById(R.id.relative_face_view);
        btn_send = findViewById(R.id.btn_send);
        tv_send_face = findViewById(R.id.tv_send_face);
        mRecycleView = findViewById(R.id.mRecycleView);
        relative_send = findViewById(R.id.relative_send);
        chat_grid_view = findViewById(R.id.chat_grid_view);
        mFlowLikeView = findViewById(R.id.mFlowLikeView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        edit_chat_print.setHint("我要说点什么");
        // Only an RtVideoActivity host supplies an SDK, and registering this fragment as its chat
        // callback is what routes onChatMessage here.
        if (mActivity.getLocalClassName().contains("RtVideoActivity")) {
            rtSdk = ((RtVideoActivity) mActivity).rtSdk;
            rtSdk.setChatCallback(this);
        }
        if (rtSdk == null) {
            relative_send.setVisibility(View.GONE);
            btn_send.setEnabled(false);
        } else {
            relative_send.setVisibility(View.VISIBLE);
            btn_send.setEnabled(true);
        }
        img_chat_like.setVisibility(View.VISIBLE);
        img_chat_face.setVisibility(View.VISIBLE);
        img_chat_like.setOnClickListener(this);
        img_chat_face.setOnClickListener(this);
        tv_send_face.setOnClickListener(this);
        // The send button stays hidden, so sending goes through tv_send_face or the Enter key,
        // although the text watcher below still restyles and enables the button.
        btn_send.setVisibility(View.GONE);

        chatReceiver = new ChatMsgBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chatreceiver");
        // Registered on the activity rather than the fragment, so onDestroy has to unregister it
        // on the same activity.
        mActivity.registerReceiver(chatReceiver, intentFilter);
        edit_chat_print.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" gives length 1, which selects the yellow background, white text and
                // enabled state. Deleting back to length 0 selects the gray style and disables the
                // button.
                if (s.length() > 0) {
                    setBtn_send(R.drawable.radius_6dp_bgcolor_yellow, R.color.white, true);
                } else {
                    setBtn_send(R.drawable.radius_4dp_bg_gray, R.color.common_font_gray_color, false);
                }
            }
        });
    }

    /**
     * Despite the parameter names, it takes any background drawable id, any text color resource id
     * and the enabled flag.
     */
    public void setBtn_send(int radius_6dp_bgcolor_yellow, int white, boolean b) {
        btn_send.setBackground(getResources().getDrawable(radius_6dp_bgcolor_yellow));
        btn_send.setTextColor(getResources().getColor(white));
        btn_send.setEnabled(b);
    }

    @Override
    public void onDestroy() {
        if (chatReceiver != null)
            mActivity.unregisterReceiver(chatReceiver);
        // Stops polling again, and the tag cancel drops any like-count request still in flight.
        liketimer.cancel();
        liketimer.purge();
        OkHttpUtils.getInstance().cancelTag("http://app.beauty-shop.example/kkmnew/public/index.php/sv309/webcast/querylikenumber");
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // arguments must be non-null. A missing chat list starts empty, while a missing "voddata"
        // leaves rtVideoDto null, which the like calls dereference.
        mChatDataList = (ArrayList<ChatMsgResponse>) arguments.get("mChatDataList");
        rtVideoDto = (RtVideoListResponse.RtVideoListResponseBodyDto) arguments.get("voddata");
        if (mChatDataList == null) {
            mChatDataList = new ArrayList<>();
        }
        adapter = new RtChatRecycleAdpter(mActivity, mChatDataList, R.layout.rt_chat_recycle_item_left, R.layout.rt_chat_recycle_item_right);
        mRecycleView.setAdapter(adapter);
        edit_chat_print.setOnClickListener(this);
        edit_chat_print.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key on the input shows the keyboard and hides the face grid. Only Enter's
                // ACTION_DOWN sends, so one press sends once, and returning false lets the edit
                // text still handle the key.
                Util.showSoftInput(mActivity, relative_send, true);
                relative_face_view.setVisibility(View.GONE);
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    btnSendContent();
                }
                if (mActivity instanceof RtVideoActivity) {
                    ((RtVideoActivity) mActivity).setBtnPull("展开", R.drawable.icon_pull_down, 2);
                }
                return false;
            }
        });
    }

    private void btnSendContent() {
        chatText = edit_chat_print.getChatText();
        richText = edit_chat_print.getRichText();
        // An empty plain or rich text aborts without clearing the input.
        if ("".equals(chatText) || "".equals(richText)) {
            return;
        }
        // A fresh random id per message, reused for the local echo so both carry the same id.
        msgId = UUID.randomUUID().toString();
        ChatMsg chatMsg = new ChatMsg(chatText, richText, 0, msgId);
        // The result is posted to mHandler rather than handled here, so the list is changed on the
        // handler's thread.
        rtSdk.chatWithPublic(chatMsg, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean ret, int i, String s) {
                Message msg = new Message();
                msg.what = MSG.MSG_CHAT_SEND;
                msg.obj = ret;
                mHandler.sendMessage(msg);
            }
        });
        // Cleared at once, before the result arrives; the text survives in chatText and richText
        // for the echo.
        edit_chat_print.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
        liketimer=new Timer();
        LikeTask likeTask=new LikeTask();
        // The first poll runs after 2000 ms, then one runs every 2000 ms.
        liketimer.schedule(likeTask,2000,2000);
    }

    @Override
    public void onStop() {
        // A cancelled Timer cannot take new tasks, which is why onStart builds a new one.
        liketimer.cancel();
        liketimer.purge();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_chat_print:
                if (mActivity instanceof RtVideoActivity) {
                    ((RtVideoActivity) mActivity).setBtnPull("展开", R.drawable.icon_pull_down, 2);
                }
                break;
            case R.id.img_chat_face:
                if (isClick) {
                    isClick = false;
                    img_chat_face.setImageResource(R.drawable.icon_key_broad);
                    Util.showSoftInput(mActivity, relative_send, false);
                } else {
                    isClick = true;
                    img_chat_face.setImageResource(R.drawable.icon_chat_face);
                    Util.showSoftInput(mActivity, relative_send, true);
                }

                // The face grid toggles independently of isClick, so the two can drift apart if
                // the grid is hidden elsewhere, for example by the key listener.
                if (relative_face_view.getVisibility() == View.GONE) {
                    relative_face_view.setVisibility(View.VISIBLE);
                } else if (relative_face_view.getVisibility() == View.VISIBLE) {
                    relative_face_view.setVisibility(View.GONE);
                }
                if (mActivity instanceof RtVideoActivity) {
                    ((RtVideoActivity) mActivity).setBtnPull("展开", R.drawable.icon_pull_down, 2);
                }

                // A new face adapter is created on each tap, and picks come back through
                // selectAvatar.
                GridViewFaceAdapter faceAdapter = new GridViewFaceAdapter(mActivity, this);
                chat_grid_view.setAdapter(faceAdapter);
                break;
            case R.id.img_chat_like:
                // One heart floats locally at once, whatever the server answers.
                mFlowLikeView.addLikeView();
                mPresenter.RtVideoLike(BaseApp.getString("userName", ""),rtVideoDto.getId());
                break;
            case R.id.tv_send_face:
                Util.disabledView(tv_send_face);
                btnSendContent();
                break;
        }
    }

    /**
     * ReceiverId actually carries the sender's id. As a string, it is passed to the presenter with
     * the half-built entry, which is added to the list only when updateUI receives it back with
     * the detail response.
     */
    private void onChatWithPublic(Long ReceiverId, String SenderName, String Content, String RichText, String msgId, int chatRole) {
        chatMsgResponse = new ChatMsgResponse();
        chatMsgResponse.setReceiverId(ReceiverId);
        chatMsgResponse.setSenderName(SenderName);
        chatMsgResponse.setContent(Content);
        chatMsgResponse.setRichContent(RichText);
        chatMsgResponse.setId(msgId);
        chatMsgResponse.setChatRole(chatRole);
        mPresenter.getChatPersonalVatar(String.valueOf(ReceiverId), chatMsgResponse);
    }

    @Override
    public void onChatJoinConfirm(boolean b) {

    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        // Posted to mHandler so the list is changed there instead of inside the SDK callback.
        Message msg = new Message();
        msg.what = MSG.MSG_CHAT_DATA;
        msg.obj = chatMsg;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onChatEnable(boolean b) {

    }

    @Override
    public void onChatCensor(long l, String s) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(RtVideoDetailResponse vodDataDetail, ChatMsgResponse chatBodyDto) {
        // Copies the staff photo from the detail response onto the chat entry before appending it.
        chatBodyDto.setPhoto(vodDataDetail.getData().getStaff_photo());
        mChatDataList.add(chatBodyDto);
        // The adapter is normally set in initData, and this creates one only as a fallback without
        // attaching it to the RecyclerView.
        if (adapter == null) {
            adapter = new RtChatRecycleAdpter(mActivity, mChatDataList, R.layout.rt_chat_recycle_item_left, R.layout.rt_chat_recycle_item_right);
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest entry, and after the add the count is at least 1.
        mRecycleView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void updateUI(RtVideoListResponse rtVideoListResponse) {
        // Floats one heart per like in the returned count, e.g. a count of 3 adds three views.
        // Each poll adds hearts for the whole count, not the change since the last poll.
        if (rtVideoListResponse!=null&&rtVideoListResponse.getData()!=null&&rtVideoListResponse.getData().getNumber()>0){
            for (int i=0;i<rtVideoListResponse.getData().getNumber();i++){
                mFlowLikeView.addLikeView();
            }
        }
    }

    @Override
    public void selectAvatar(String sAvatar, Drawable resId) {
        // Inserts the chosen face's key string sAvatar into the input text, and the Drawable
        // argument is not used here.
        edit_chat_print.insertAvatar(sAvatar, 0);
    }

    /**
     * Same refresh and scroll as the chat updateUI, used after a broadcast replaces the list.
     */
    private void notifyAdapter() {
        if (adapter == null) {
            adapter = new RtChatRecycleAdpter(mActivity, mChatDataList, R.layout.rt_chat_recycle_item_left, R.layout.rt_chat_recycle_item_right);
        }
        adapter.notifyDataSetChanged();
        mRecycleView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public class ChatMsgBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries the whole chat history, so the list is replaced, not appended
            // to. The same list object is kept so the existing adapter sees the change.
            ArrayList<ChatMsgResponse> chatMsgList = (ArrayList<ChatMsgResponse>) intent.getSerializableExtra("mChatDataList");
            mChatDataList.clear();
            mChatDataList.addAll(chatMsgList);
            notifyAdapter();
        }
    }

    class LikeTask extends TimerTask{
        @Override
        public void run() {
            // Runs on the Timer's thread, so it only posts 101 and leaves the presenter call to
            // mHandler.
            mHandler.sendEmptyMessage(101);
        }
    }
}
