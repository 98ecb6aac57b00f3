/*
 * Shows a question-and-answer list for a live room or a playback, and lets the user ask questions
 * when a live RtSdk is available. The starting list comes from the fragment arguments. In live
 * mode, onQaQuestion sends each new question to mHandler, which adds it to the list. A
 * "qa_history" broadcast replaces the whole list. One mQaDataList instance is shared by the
 * adapter, the handler and the receiver; it is only changed in place and refreshed through
 * notifyData.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.RtLiveQaInfo;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.ui.adapter.RtAnswerRecycleAdapter;
import com.GaldeRio.kekemeish.ui.projection.RtVideoActivity;
import com.gensee.callback.IQACallback;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.view.ChatEditText;
import com.gensee.vod.VodSite;

import java.util.ArrayList;
import java.util.List;

public class RtAnswerFragment extends BaseFragment implements IQACallback, VodSite.OnVodListener {

    private RecyclerView mRecycleView;
    private RtAnswerRecycleAdapter adapter;
    private ArrayList<RtLiveQaInfo> mQaDataList;
    public String vodId;
    private int pageNumber = 0;
    private VodSite vodSite;

    private ChatEditText mEdit_chat_print;
    private LinearLayout relative_send;
    private TextView btn_send;
    private QaHistoryMsgBroadCastReceiver qaMsgReceiver;

    /**
     * Set only when the host is RtVideoActivity. When it stays null, the send bar is hidden.
     */
    private RtSdk rtSdk;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rt_answer;
    }


    @Override
    protected void initView() {
        super.initView();

        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleView);
        mEdit_chat_print = (ChatEditText) findViewById(R.id.edit_chat_print);
        relative_send = (LinearLayout) findViewById(R.id.relative_send);
        btn_send = (TextView) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // With reverse layout, position 0 is drawn at the bottom, so newly appended questions
        // appear at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecycleView.setLayoutManager(linearLayoutManager);
        qaMsgReceiver = new QaHistoryMsgBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qa_history");
        // Registered here and unregistered in onDestroy. If initView has not run,
        // unregisterReceiver throws IllegalArgumentException.
        mActivity.registerReceiver(qaMsgReceiver, intentFilter);
        mEdit_chat_print.setHint("向讲师请教下？");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(qaMsgReceiver);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);

        // The host is matched by the text of its class name, while onClick uses instanceof. The
        // host's rtSdk must already be set, or setQACallback throws.
        if (mActivity.getLocalClassName().contains("RtVideoActivity")) {
            rtSdk = ((RtVideoActivity) mActivity).rtSdk;
            rtSdk.setQACallback(this);
        }
        if (rtSdk == null) {
            relative_send.setVisibility(View.GONE);
        } else {
            relative_send.setVisibility(View.VISIBLE);
        }

        // arguments must be non-null and carry this list. The adapter, handler and receiver all
        // work on this one instance.
        mQaDataList = (ArrayList<RtLiveQaInfo>) arguments.get("mQaDataList");

        adapter = new RtAnswerRecycleAdapter(mActivity, mQaDataList, R.layout.rt_answer_recycle_item, R.layout.rt_answer_recycle_item_2);
        mRecycleView.setAdapter(adapter);
        mEdit_chat_print.setOnClickListener(this);

        mEdit_chat_print.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键按下时发送提问
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Both paths return false, so the Enter key event is still passed on after the
                    // question is sent.
                    btnSendContent();
                    return false;
                }
                return false;
            }
        });

    }

    private void btnSendContent() {
        // Empty input is ignored. The question goes out with a null callback, and the field is
        // cleared without waiting for any result.
        if (!"".equals(mEdit_chat_print.getChatText().toString())) {
            rtSdk.qaAddQuestion(mEdit_chat_print.getText().toString(), null);
            mEdit_chat_print.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_send) {
            btnSendContent();
        } else if (v.getId() == R.id.edit_chat_print) {
            // Only this field tap asks the host activity to change its pull button. A tap on the
            // send button sends the question instead.
            if (mActivity instanceof RtVideoActivity) {
                ((RtVideoActivity) mActivity).setBtnPull("展开", R.drawable.icon_pull_down, 2);
            }
        }
    }


    @Override
    public void onVodObject(String s) {

    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onVodErr(int i) {

    }

    @Override
    public void onQaJoinConfirm(int i) {

    }

    @Override
    public void onQaSettingUpdate(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onQaQuestion(QaQuestion qaQuestion, int i) {
        // Only values 0 and 1 are forwarded; any other value is dropped.
        if (1 == i || 0 == i) {
            Message msg = new Message();
            msg.what = MSG.MSG_QA_DATA;
            msg.obj = qaQuestion;
            // Posting through the handler means the list and adapter are changed on the handler's
            // thread, not in the SDK callback.
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    /**
     * The no-argument Handler is tied to the looper of the thread that creates this fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //区分消息来源
            switch (msg.what) {
                case MSG.MSG_QA_DATA:
                    QaQuestion qaQuestion = (QaQuestion) msg.obj;
                    RtLiveQaInfo qaInfo = new RtLiveQaInfo();
                    qaInfo.setQuesterName(qaQuestion.getStrQuestionOwnerName());
                    qaInfo.setQuestionContent(qaQuestion.getStrQuestionContent());
                    List<QaAnswer> qaAnswerList = qaQuestion.getQaAnswerList();
                    if (qaAnswerList != null && qaAnswerList.size() > 0) {
                        // Each answer overwrites the previous one, so only the last answer is
                        // kept. For example, with three answers the entry shows the third.
                        for (QaAnswer answer : qaAnswerList) {
                            qaInfo.setAnswerName(answer.getStrAnswerOwnerName());
                            qaInfo.setAnswerContent(answer.getStrAnswerContent());
                        }
                    }
                    // Each callback adds a new entry, and nothing removes duplicates of the same
                    // question.
                    mQaDataList.add(qaInfo);
                    notifyData();
                    break;
            }
        }
    };

    private void notifyData() {
        if (adapter == null) {
            adapter = new RtAnswerRecycleAdapter(mActivity, mQaDataList, R.layout.rt_answer_recycle_item, R.layout.rt_answer_recycle_item_2);
        }
        adapter.notifyDataSetChanged();
        if (mRecycleView != null && adapter.getItemCount() > 0) {
            // Scrolls to the last index, for example position 4 of 5 items, which reverse layout
            // draws at the top.
            mRecycleView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }


    public class QaHistoryMsgBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<RtLiveQaInfo> qaList = (ArrayList<RtLiveQaInfo>) intent.getSerializableExtra("mQaDataList");
            // The list is cleared and refilled rather than replaced, so the adapter keeps its
            // reference. A broadcast without the extra makes addAll throw.
            mQaDataList.clear();
            mQaDataList.addAll(qaList);
            notifyData();
        }
    }


}
