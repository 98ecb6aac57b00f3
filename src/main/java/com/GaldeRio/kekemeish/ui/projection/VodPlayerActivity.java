/*
 * Plays a recorded webcast with the Gensee VodSite and VODPlayer SDK, beside chat, Q&A and replay
 * tabs. The "voddata" intent extra feeds initParam, which asks VodSite for a vod object.
 * onVodObject then builds the player, and the player and site callbacks post Messages to
 * myHandler, which updates the seek bar, timers, play icon, buffering spinner and document frame.
 * Chat and Q&A history are turned into app beans, appended to lists that the fragments also
 * receive through their arguments, and rebroadcast whole as "chatreceiver" and "qa_history"
 * intents. isTouch, isPlayer and lastPostion are shared between the listener callbacks and the
 * handler.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.RtLiveQaInfo;
import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse;
import com.GaldeRio.kekemeish.decoupled.RtVideoContacts;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.RtVideoPresenterCompl;
import com.GaldeRio.kekemeish.ui.projection.frag.RtAnswerFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.RtChatFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.RtReplaysFragment;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.lzy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the player's OnOLPlayListener, the VodSite listener and the seek
 * bar listener, so all SDK and touch events land on this one instance.
 */
public class VodPlayerActivity extends BaseActivity<RtVideoPresenterCompl> implements RtVideoContacts.RtVideoView, GSOLPlayer.OnOLPlayListener
        , VodSite.OnVodListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Id delivered by onVodObject; onQaHistory uses it to ask for further Q&A pages.
     */
    private String vodId = null;
    private TextView tv_nick_name, tv_description, tv_timer_all, tv_timer_length, tv_online, tv_pull_down;
    private CircleImageView img_avatar;
    private AppCompatSeekBar vodSeekBar;
    private LinearLayout ll_seekbar;
    private RelativeLayout relative_pull_down;
    private FrameLayout frame_doc;
    private LinearLayout linear_info;
    private TabLayout tab_layout;
    public GSDocViewGx mGsDocView;
    public GSVideoView mGsVideoView, mGsVideoView_As, mGsVideoView_Lod;
    /**
     * isfull follows the video zoom button, and isdocFull follows the document zoom button, which
     * flips between the small and large doc layouts.
     */
    private boolean isfull, isdocFull;
    private ImageView img_rt_close, img_rt_zoom, img_doc_zoom, img_play;
    private Fragment[] fragments;
    /**
     * Index of the fragment now shown; the tab listener passes it to getFragmentIndex and stores
     * the result back here.
     */
    public int beforeFragmnt;
    private ServiceType serviceType = ServiceType.WEBCAST;
    /**
     * True from the moment the seek bar is grabbed until MSG_ON_SEEK arrives; while set,
     * MSG_ON_POSITION is ignored.
     */
    private boolean isTouch;
    private VodSite vodSite;
    private VODPlayer mVodPlayer;
    /**
     * Last playback position in milliseconds from onPosition; onInit may reset it, and MSG_ON_INIT
     * seeks to it.
     */
    private int lastPostion;
    private RtVideoListResponse.RtVideoListResponseBodyDto rtVideoDto;
    public InitParam mInitParam;
    /**
     * Q&A history page to request; starts at 0 and is raised in onQaHistory.
     */
    private int answerPager = 0;
    private Bundle bundle;
    /**
     * True while playing; flipped by the play button and set again by MSG_ON_PAUSE and
     * MSG_ON_RESUME, so it follows the player's own state.
     */
    private boolean isPlayer = true;
    /**
     * Document pages, set by onDocInfo or MSG_ON_INIT; a non-empty list shows frame_doc.
     */
    private List<DocInfo> docInfos;
    private ProgressBar progress_bar;
    /**
     * Both lists are put into the fragments' shared argument Bundle and grow as the handler
     * converts history messages.
     */
    private ArrayList<RtLiveQaInfo> mQaDataList;
    private ArrayList<ChatMsgResponse> mChatDataList;


    @Override
    protected void init() {
        super.init();
        //画面常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rt_video;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // mPresenter, used by initStaticData and by the chat branch of myHandler, comes from this
        // call.
        createPresenter(new RtVideoPresenterCompl(this));
        tab_layout = findViewById(R.id.tab_layout);
        mGsVideoView = findViewById(R.id.gsvideoview);
        mGsDocView = findViewById(R.id.gs_doc_view);
        img_rt_close = findViewById(R.id.img_rt_close);
        img_rt_zoom = findViewById(R.id.img_rt_zoom);
        img_doc_zoom = findViewById(R.id.img_doc_zoom);
        img_play = findViewById(R.id.img_play);
        img_avatar = findViewById(R.id.img_avatar);
        tv_online = findViewById(R.id.tv_online);
        tv_description = findViewById(R.id.tv_description);
        tv_pull_down = findViewById(R.id.tv_pull_down);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        frame_doc = findViewById(R.id.frame_doc);
        ll_seekbar = findViewById(R.id.ll_seekbar);
        relative_pull_down = findViewById(R.id.relative_pull_down);
        linear_info = findViewById(R.id.linear_info);
        vodSeekBar = findViewById(R.id.seek_bar_vod);
        tv_timer_length = findViewById(R.id.tv_timer_length);
        tv_timer_all = findViewById(R.id.tv_timer_all);
        progress_bar = findViewById(R.id.progress_bar);
        // RM_FILL_XY stretches the video to fill the view in both axes, without keeping its aspect
        // ratio.
        mGsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        mGsVideoView.setOnClickListener(this);
        // Global SDK flag, set here before initPlayer creates any player.
        GenseeConfig.isNeedChatMsg = true;
        img_rt_close.setOnClickListener(this);
        img_rt_zoom.setOnClickListener(this);
        img_doc_zoom.setOnClickListener(this);
        tv_pull_down.setOnClickListener(this);
        img_play.setOnClickListener(this);
        // Controls and the spinner start visible; MSG_ON_CACHE hides the spinner once buffering
        // ends.
        ll_seekbar.setVisibility(View.VISIBLE);
        vodSeekBar.setOnSeekBarChangeListener(this);
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        vodSite = new VodSite(this);
        bundle = intent.getExtras();
        // The starting intent must carry the "voddata" extra; initParam and incvodnumber use it
        // right away.
        rtVideoDto = (RtVideoListResponse.RtVideoListResponseBodyDto) bundle.get("voddata");
        // The lists must exist before initFragment, which stores them in the fragments' arguments.
        mQaDataList = new ArrayList<>();
        mChatDataList = new ArrayList<>();

        // Starts the SDK chain: vod object request, and then the player in onVodObject.
        initParam(rtVideoDto);
        mPresenter.incvodnumber(rtVideoDto.getNumber());
        // Tab order fixes the positions to chat 0, Q&A 1 and replays 2, matching the fragments
        // array.
        tab_layout.addTab(tab_layout.newTab().setText(R.string.rtvideo_chat));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.question_answer));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.highlight_replays));
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.yellow_FEA902));
        tab_layout.setTabTextColors(getResources().getColor(R.color.gray_color_666666), getResources().getColor(R.color.yellow_FEA902));
        // initFragment must run before the tab listener is attached, because the listener indexes
        // fragments.
        initFragment();
        initData();

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The replays tab, at position 2, hides the document view; the other two tabs show
                // it.
                if (tab.getPosition() == 2) {
                    mGsDocView.setVisibility(View.GONE);
                } else {
                    mGsDocView.setVisibility(View.VISIBLE);
                }
                beforeFragmnt = getFragmentIndex(tab.getPosition(), beforeFragmnt, fragments, R.id.fragment_content);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        vodPlayerPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayer != null) {
            if (mVodPlayer.pause()) {
                mVodPlayer.resume();
            }
        }
    }

    /**
     * Fills the header from rtVideoDto and sets each view only when its field is non-null.
     */
    private void initData() {
        if (rtVideoDto != null) {
            if (rtVideoDto.getAvatar() != null) {
                GlideImageLoader.getInstance().circleImage(this, img_avatar, "http://media.example/images/" + rtVideoDto.getAvatar());
            }
            if (rtVideoDto.getNickname() != null) {
                tv_nick_name.setText(rtVideoDto.getNickname());
            }
            if (rtVideoDto.getDescription() != null) {
                tv_description.setText(rtVideoDto.getDescription());
            }
            if (rtVideoDto.getOnline() != null) {
                tv_online.setText((rtVideoDto.getOnline() == null ? 0 : rtVideoDto.getOnline()) + "人观看");
            }
            // The expand/collapse row is shown only when the description is allowed more than one
            // line.
            if (tv_description.getMaxLines() > 1) {
                relative_pull_down.setVisibility(View.VISIBLE);
            } else {
                relative_pull_down.setVisibility(View.GONE);
            }
            // MSG_ON_INIT runs this same check again once the SDK delivers the document list.
            if (docInfos != null && docInfos.size() > 0){
                frame_doc.setVisibility(View.VISIBLE);
            }else {
                frame_doc.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only the chat fragment is added here; the tab listener brings in the others through
     * getFragmentIndex.
     */
    private void initFragment() {
        fragments = new Fragment[3];
        fragments[0] = new RtChatFragment();
        fragments[1] = new RtAnswerFragment();
        fragments[2] = new RtReplaysFragment();
        // One Bundle object is given to all three fragments, so each fragment's arguments hold the
        // intent extras plus both "mChatDataList" and "mQaDataList".
        bundle.putSerializable("mChatDataList", mChatDataList);
        fragments[0].setArguments(bundle);
        bundle.putSerializable("mQaDataList", mQaDataList);
        fragments[1].setArguments(bundle);
        fragments[2].setArguments(bundle);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.add(R.id.fragment_content, fragments[0]).commitAllowingStateLoss();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.gsvideoview:
                img_play.setVisibility(View.VISIBLE);
                img_rt_close.setVisibility(View.VISIBLE);
                img_rt_zoom.setVisibility(View.VISIBLE);
                ll_seekbar.setVisibility(View.VISIBLE);
                // Each tap posts its own hide task and earlier ones are not removed, so after
                // several taps the controls can hide less than 5000 ms after the last tap.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img_rt_zoom.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        img_rt_close.setVisibility(View.GONE);
                        ll_seekbar.setVisibility(View.GONE);
                    }
                }, 5000);
                break;
            case R.id.img_rt_close:
                // The player is released before finish, so no player callbacks reach the closing
                // activity.
                leaveCast();
                finish();
                break;
            case R.id.img_rt_zoom:
                // Only the two portrait values switch to landscape. Any other requested value goes
                // to the else branch; for example, SCREEN_ORIENTATION_UNSPECIFIED makes the first
                // tap request sensor portrait.
                int nowscreen = getRequestedOrientation();
                if (nowscreen == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || nowscreen == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    isfull = true;
                    nowscreen = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    img_rt_close.setVisibility(View.GONE);
                    img_rt_zoom.setVisibility(View.GONE);
                    linear_info.setVisibility(View.GONE);
                    img_rt_zoom.setBackgroundResource(R.drawable.icon_zoom_small);
                } else {
                    isfull = false;
                    nowscreen = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    linear_info.setVisibility(View.VISIBLE);
                    img_rt_close.setVisibility(View.VISIBLE);
                    img_rt_zoom.setVisibility(View.VISIBLE);
                    img_rt_zoom.setBackgroundResource(R.drawable.icon_rt_zoom);
                }
                setRequestedOrientation(nowscreen);
                break;
            case R.id.img_play:
                if (mVodPlayer != null) {
                    // isPlayer is flipped here at once; the player's pause and resume callbacks
                    // later set it again through the handler.
                    if (isPlayer) {
                        isPlayer = false;
                        mVodPlayer.pause();
                    } else {
                        isPlayer = true;
                        mVodPlayer.resume();
                    }
                }
                break;
            case R.id.tv_pull_down:
                // Exactly 2 laid-out lines expand the text to unlimited lines. More than 2
                // collapse it to 2 with an ellipsis. 0 or 1 line leaves it unchanged.
                int num = tv_description.getLineCount();
                if (num == 2) {
                    tv_pull_down.setText("收起");
                    tv_description.setMaxLines(Integer.MAX_VALUE);
                } else if (num > 2) {
                    tv_description.setMaxLines(2);
                    tv_description.setEllipsize(TextUtils.TruncateAt.END);
                    tv_pull_down.setText("展开");
                }
                break;
            case R.id.img_doc_zoom:
                // Width starts as MATCH_PARENT. The small mode overrides it to 400×300 pixels
                // anchored right, and the large mode keeps the full width at 600 pixels high.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (isdocFull) {
                    isdocFull = false;
                    params.width = 400;
                    params.height = 300;
                    params.gravity = Gravity.RIGHT;
                    mGsDocView.setLayoutParams(params);
                } else {
                    isdocFull = true;
                    params.height = 600;
                    mGsDocView.setLayoutParams(params);
                }
                break;
        }
    }

    /**
     * Does nothing until onVodObject has created the player.
     */
    public void vodPlayerPause() {
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    /**
     * 初始化参数
     */
    public boolean initParam(RtVideoListResponse.RtVideoListResponseBodyDto rtVideoDto) {
        mInitParam = new InitParam();
        mInitParam.setDomain("webcast.example");   // 域名(如 :  demo.gensee.com)
        mInitParam.setLiveId(rtVideoDto.getId());// 直播ID
        mInitParam.setVodPwd(rtVideoDto.getAttendeeToken());// 观看密码
        // The nickname is the saved staff_Name when present; otherwise it is the staff_id number
        // as text, which is "-1" when no id is stored.
        if (!"".equals(BaseApp.getString("staff_Name", ""))) {
            mInitParam.setNickName(BaseApp.getString("staff_Name", ""));
        } else {
            mInitParam.setNickName(String.valueOf(BaseApp.sp.getInt("staff_id", -1)));
        }
        // 昵称
        mInitParam.setServiceType(serviceType);
        mInitParam.setK("");
        // 设置点播对象
        vodSite = new VodSite(this);
        // 设置监听
        vodSite.setVodListener(this);
        // 获取播放对象
        vodSite.getVodObject(mInitParam);
        // 获取问答直播
        vodSite.getQaHistory(rtVideoDto.getId(), answerPager);
        return true;
    }

    /**
     * Only the first call creates the player; later onVodObject calls, even with a different id,
     * leave the existing player playing.
     */
    private void initPlayer(String vodId) {
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
            // The video and document views are attached before play, so playback renders into them
            // from the start.
            mVodPlayer.setGSVideoView(mGsVideoView);
            mVodPlayer.setGSDocViewGx(mGsDocView);
            if (vodId != null) {
                // Passing this registers the activity as the OnOLPlayListener, so onInit,
                // onPosition and the other player callbacks come back here.
                mVodPlayer.play(vodId, this, "", false);
            }
        }
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(RtVideoListResponse rtVideoListResponse) {

    }

    @Override
    public void updateUI(RtVideoDetailResponse vodDataDetail, ChatMsgResponse chatBodyDto) {

    }

    /**
     * Called from the close button, the back key and onDestroy.
     */
    public void leaveCast() {
        if (mVodPlayer != null) {
            mVodPlayer.release();
        }
    }

    protected void onDestroy() {
        leaveCast();
        super.onDestroy();
    }

    /**
     * The back key releases and finishes, and the event still goes on to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            leaveCast();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns seconds into HH:MM:SS. For example, 3725 gives 3725/3600 = 1, 125/60 = 2 and 125%60 =
     * 5, so "01:02:05". Hours are not capped, so 90000 gives "25:00:00".
     */
    private String getTime(int second) {
        return String.format("%02d", second / 3600) + ":" + String.format("%02d", second % 3600 / 60) + ":" + String.format("%02d", (second % 3600) % 60);
    }

    /**
     * Created with the activity, so messages are handled on the main thread. MSG_ON_SEEK is a
     * seek done, MSG_ON_CACHE buffering and MSG_QA_DATA the Q&A history.
     */
    protected Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG.MSG_ON_INIT:
                    // DURATION is in milliseconds. The seek bar's max stays in milliseconds, and
                    // only the label is converted to seconds.
                    int duration = msg.getData().getInt("DURATION");
                    vodSeekBar.setMax(duration);
                    duration /= 1000;
                    tv_timer_all.setText(getTime(duration));
                    // lastPostion is 0 on a first load, or after onInit reset it near the end.
                    mVodPlayer.seekTo(lastPostion);
                    // obj is the document list that onInit put in the message.
                    docInfos = (List<DocInfo>) msg.obj;
                    if (docInfos != null && docInfos.size() > 0){
                        frame_doc.setVisibility(View.VISIBLE);
                    }else {
                        frame_doc.setVisibility(View.GONE);
                    }
                    break;
                case MSG.MSG_ON_STOP: // 结束
                    break;
                case MSG.MSG_ON_POSITION: // 位置改变
                    // While the user holds the seek bar, position updates are dropped so the thumb
                    // is not pulled back. MSG_ON_SEEK, sent after a seek, clears isTouch again.
                    if (isTouch)
                        return;
                    isTouch = false;
                    // The position arrives in milliseconds, boxed by obtainMessage, and is unboxed
                    // by this cast.
                    int pos = (int) msg.obj;
                    vodSeekBar.setProgress(pos);
                    pos /= 1000;
                    tv_timer_length.setText(getTime(pos));
                    break;
                case MSG.MSG_ON_SEEK: // 播放的位置发生改变，主要是由于拖动引起
                    isTouch = false;
                    int position = (int) msg.obj;
                    vodSeekBar.setProgress(position);
                    position /= 1000;
                    tv_timer_length.setText(getTime(position));
                    break;
                case MSG.MSG_ON_ERROR: // 错误
                    int errcode = (int) msg.obj;
                    break;
                case MSG.MSG_ON_PAUSE: // 暂停
                    isPlayer = false;
                    img_play.setImageResource(R.drawable.play_play);
                    break;
                case MSG.MSG_ON_RESUME: // 恢复
                    isPlayer = true;
                    img_play.setImageResource(R.drawable.play_pause);
                    break;
                case MSG.MSG_ON_CACHE:
                    // true means buffering has started: the spinner is shown and the play button
                    // hidden. false shows the play button and hides the spinner and the other
                    // overlay controls.
                    boolean flag = (Boolean) msg.obj;
                    if (flag) { // 开始缓冲
                        progress_bar.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.GONE);
                    } else {
                        img_play.setVisibility(View.VISIBLE);
                        ll_seekbar.setVisibility(View.GONE);
                        img_rt_zoom.setVisibility(View.GONE);
                        img_rt_close.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE); // 结束缓冲
                    }
                    break;
                case MSG.MSG_QA_DATA:
                    // Each QAMsg becomes an RtLiveQaInfo. Answer fields are copied only when the
                    // answer text is non-null and non-empty.
                    List<QAMsg> qaList = (List<QAMsg>) msg.obj;  //问答列表
                    if (qaList != null && qaList.size() > 0) {
                        for (int i = 0; i < qaList.size(); i++) {
                            RtLiveQaInfo qaInfo = new RtLiveQaInfo();
                            qaInfo.setQuesterName(qaList.get(i).getQuestOwnerName());
                            qaInfo.setQuestionContent(qaList.get(i).getQuestion());
                            if (qaList.get(i).getAnswer() != null && !"".equals(qaList.get(i).getAnswer()) ) {
                                qaInfo.setAnswerName(qaList.get(i).getAnswerOwner());
                                qaInfo.setAnswerContent(qaList.get(i).getAnswer());
                            }
                            mQaDataList.add(qaInfo);
                        }
                    }
                    // The broadcast carries the whole accumulated list, and is sent even when this
                    // page added nothing.
                    Intent intents = new Intent("qa_history");
                    intents.putExtra("mQaDataList", mQaDataList);
                    sendBroadcast(intents);
                    break;
                case MSG.MSG_CHAT_DATA:
                    // Each ChatMsg becomes a ChatMsgResponse with chat role 1. The presenter gets
                    // the sender name and the response it belongs to.
                    ArrayList<ChatMsg> chatMsgList = (ArrayList<ChatMsg>) msg.obj;
                    // 取到消息
                    for (int i = 0; i < chatMsgList.size(); i++) {
                        ChatMsg chatMsg = chatMsgList.get(i);
                        ChatMsgResponse response = new ChatMsgResponse();
                        response.setRichContent(chatMsg.getRichText());
                        response.setId(chatMsg.getId());
                        response.setSenderName(chatMsg.getSender());
                        response.setSenderTimer(chatMsg.getTimeStamp());
                        response.setContent(chatMsg.getContent());
                        response.setChatRole(1);
                        mChatDataList.add(response);
                        mPresenter.getChatPersonalVatar(response.getSenderName(), response);
                    }
                    // Like the Q&A branch, this sends the full accumulated chat list, not just the
                    // new messages.
                    Intent intent = new Intent("chatreceiver");
                    intent.putExtra("mChatDataList", mChatDataList);
                    sendBroadcast(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 初始化
    @Override
    public void onInit(int errCode, boolean isQaAllow, int duration, List<DocInfo> docInfos) {
        // A saved position within the last second restarts from 0. For example, with duration
        // 600000 and lastPostion 599500 the position becomes 0, so the seek on MSG_ON_INIT does not
        // land at the end.
        if (lastPostion >= duration - 1000) {
            lastPostion = 0;
        }
        // Duration travels in the message Bundle and documents in obj; MSG_ON_INIT unpacks both.
        android.os.Message message = new android.os.Message();
        message.what = MSG.MSG_ON_INIT;
        message.obj = docInfos;
        Bundle bundle = new Bundle();
        bundle.putInt("DURATION", duration);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    @Override
    public void onPlayStop() {
        // The 0 in obj is not read by the STOP, PAUSE or RESUME branches.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onPlayPause() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
    }

    @Override
    public void onPlayResume() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
    }

    /**
     * 获取播放位置
     */
    @Override
    public void onPosition(int ms) {
        // A report equal to the previous position sets the img_rt_end background and sends no
        // update. For example, 120000 followed by 120000 does this, while 120000 followed by
        // 121000 stores 121000 and updates the bar.
        if (ms == lastPostion) {
            mGsVideoView.setBackgroundResource(R.drawable.img_rt_end);
        } else {
            lastPostion = ms;
            myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, ms));
        }
    }

    @Override
    public void onVideoSize(int width, int height, int webcastId) {
    }

    @Override
    public void onPageSize(int titleId, int width, int height) {
    }

    @Override
    public void onSeek(int duration) {
        // The value is used as the new playback position in milliseconds, even though the
        // parameter is named duration.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, duration));
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onCaching(boolean isCatching) {
        // The boolean is boxed into obj; MSG_ON_CACHE reads it with a Boolean cast.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_CACHE, isCatching));
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onChat(List<ChatMsg> chatList) {
        // Empty lists are dropped, so MSG_CHAT_DATA always receives at least one message.
        if (chatList.size() > 0 && !chatList.isEmpty()) {
            android.os.Message message = new android.os.Message();
            message.what = MSG.MSG_CHAT_DATA;
            message.obj = chatList;
            myHandler.sendMessage(message);
        }
    }

    @Override
    public void onDocInfo(List<DocInfo> docInfos) {
        // Keeps the first non-empty list it gets; later lists are ignored. MSG_ON_INIT, however,
        // overwrites docInfos unconditionally.
        if (this.docInfos == null || this.docInfos.isEmpty() || this.docInfos.size() < 0)
            this.docInfos = docInfos;
    }

    /**
     * 监测聊天回调
     */
    @Override
    public void onChatCensor(String isPublic, String chatPeople) {
    }

    @Override
    public void onError(int errCode) {
        // The handler unpacks the code but takes no action on it.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, errCode));
    }

    @Override
    public void onChatHistory(String errCode, List<ChatMsg> chatList,
                              int curPage, boolean isLast) {
    }

    /**
     * 获取问答历史回调
     */
    @Override
    public void onQaHistory(String errCode, List<QAMsg> qaList, int curPage,
                            boolean isLast) {
        // When isLast is true, the next page is requested with vodId. The current page is posted
        // to the handler either way.
        if (isLast) {
            answerPager++;
            vodSite.getQaHistory(vodId, answerPager);
        }
        android.os.Message msg = new android.os.Message();
        msg.what = MSG.MSG_QA_DATA;
        msg.obj = qaList;
        myHandler.sendMessage(msg);
    }

    @Override
    public void onVodErr(int errCode) {
        // The Toast is shown through runOnUiThread. An empty message from getErrMsg shows nothing.
        runOnUiThread(new Runnable() {
            public void run() {
                String errMsg = getErrMsg(errCode);
                if (!"".equals(errMsg)) {
                    Toast.makeText(VodPlayerActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onVodObject(String id) {
        // vodId is stored before the player starts, so later Q&A paging can use it.
        vodId = id;
        initPlayer(id);
    }

    @Override
    public void onVodDetail(VodObject vodObj) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the drag so that position updates do not move the thumb while the user holds it.
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds, because MSG_ON_INIT set the bar's max to the duration in
        // milliseconds, so it goes straight to seekTo.
        if (mVodPlayer != null) {
            int pos = seekBar.getProgress();
            mVodPlayer.seekTo(pos);
        }
    }

    /**
     * Maps the negative SDK codes and codes 14 to 18 to user-facing text. Unlisted codes, -102 for
     * example, fall through, and onVodErr then shows no toast.
     */
    private String getErrMsg(int errCode) {
        String errMsg = "";
        switch (errCode) {
            case -107:
                errMsg = "请检查参数";
                break;
            case -106:
                errMsg = "请检查填写的serviceType";
                break;
            case -105:
                errMsg = "数据过期";
                break;
            case -104:
                errMsg = "无网络请检查网络连接";
                break;
            case -103:
                errMsg = "站点不可用";
                break;
            case -101:
                errMsg = "超时";
                break;
            case -100:
                errMsg = "domain 不正确";
                break;
            case 14:
                errMsg = "调用getVodObject失败";
                break;
            case 15:
                errMsg = "点播编号不存在或点播不存在";
                break;
            case 16:
                errMsg = "点播密码错误";
                break;
            case 17:
                errMsg = "登录帐号或登录密码错误";
                break;
            case 18:
                errMsg = "不支持移动设备";
                break;
        }
        return errMsg;
    }

}
