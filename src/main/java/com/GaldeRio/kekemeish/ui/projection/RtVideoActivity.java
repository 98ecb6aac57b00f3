/*
 * Plays a live session on one screen. It joins a room through RtComp and RtSdk, shows camera,
 * screen-sharing or inserted video in one of three video views, and hosts a document area plus
 * chat, question and replay tabs. Setup is a chain of callbacks. initStaticData fills mInitParam
 * and calls initWithGensee. onInited keeps the returned parameter string and initializes RtSdk.
 * onInit registers this activity for video, document, chat, screen-sharing, question and
 * inserted-video events and joins. onRoomJoin then hides the progress bar. SDK callbacks do no
 * view work themselves: they post codes to mHandler, whose switch changes visibility, audio and
 * publish state. Chat and question entries build up in two lists, and the whole list is broadcast
 * after each new item.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.GaldeRio.kekemeish.service.NetworkConnectChangedReceiver;
import com.GaldeRio.kekemeish.ui.projection.frag.RtAnswerFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.RtChatFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.RtReplaysFragment;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.PrintLog;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.rtlib.ChatResource;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.lzy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for RtVideoPresenterCompl and as the one listener for every RtSdk callback
 * group it implements, so all room state lives in its fields. Many callbacks are empty and exist
 * only to satisfy the interfaces.
 */
public class RtVideoActivity extends BaseActivity<RtVideoPresenterCompl> implements RtVideoContacts.RtVideoView, SeekBar.OnSeekBarChangeListener, RtComp.Callback, IRoomCallBack, IVideoCallBack, IDocCallBack, IQACallback, IChatCallBack, IAsCallBack, ILodCallBack {
    /**
     * Registered in initStaticView and unregistered in onDestroy. The two calls must stay paired,
     * because unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private NetworkConnectChangedReceiver receiver;
    /**
     * Item read from the "voddata" extra. It supplies the session id, the attendee token and the
     * header text.
     */
    private RtVideoListResponse.RtVideoListResponseBodyDto rtVideoDto;
    private CircleImageView img_avatar;
    private TextView tv_online, tv_description, tv_pull_down, tv_nick_name;
    private ImageView img_pull_down;
    private RelativeLayout img_rt_over, relative_pull_down;
    private LinearLayout linear_info;
    /**
     * isfull is set by the zoom button and read by onKeyDown. isdocFull decides which of the two
     * document sizes the next tap on the document zoom applies.
     */
    private boolean isfull, isdocFull;//是不是全屏,文档是不是全屏了
    private int beforeFragmnt;//前一个时刻选中的fragment
    /**
     * The intent extras. The same instance is handed to all three fragments as their arguments,
     * with both data lists put into it.
     */
    private Bundle bundle;
    /**
     * Gains one entry per question handled in mHandler and is never trimmed.
     */
    private ArrayList<RtLiveQaInfo> mQaDataList;
    /**
     * Gains one entry per chat message handled in mHandler and is never trimmed; each broadcast
     * carries the whole list.
     */
    private ArrayList<ChatMsgResponse> mChatDataList;
    /**
     * Parameter string from onInited. onJoin reuses it to initialize again after a failed join,
     * and onRoomLeave sets it to null so that no retry happens after leaving.
     */
    private String rtParam;
    public InitParam mInitParam;
    private ProgressBar progress_bar;//进度条
    /**
     * Passed to mInitParam.setServiceType in initParam.
     */
    private ServiceType serviceType = ServiceType.WEBCAST;
    private TabLayout tab_layout;
    /**
     * Only one of these is made visible at a time by mHandler: mGsVideoView for camera video,
     * mGsVideoView_As for screen-sharing frames, and mGsVideoView_Lod for the inserted video.
     */
    private GSVideoView mGsVideoView, mGsVideoView_As, mGsVideoView_Lod;
    private FrameLayout frame_doc;//文档的容器
    private GSDocViewGx mGsDocView;//文档视图
    private ImageView img_rt_close, img_rt_zoom, img_doc_zoom;//关闭的图片，全屏的图片和文档缩放的图片
    private Fragment[] fragments;
    public RtSdk rtSdk;
    /**
     * Set when onRoomJoin reports result 0 and cleared by release(). onVideoCameraOpened reads its
     * id, so it must be non-null when that callback fires.
     */
    private UserInfo self;
    /**
     * Created in initStaticData. Its onInited callback supplies rtParam.
     */
    private RtComp action;
    /**
     * Id of the user whose video is displayed through onVideoActived, or 0 when none is. This
     * keeps at most one such user displayed at a time.
     */
    private long activeId;
    /**
     * Written by onAsData and read by mHandler when it draws the frame. The size travels in these
     * fields rather than in the message, so the handler uses whatever size was stored last.
     */
    private int width, height;//屏幕共享画面的宽高


    @Override
    protected void init() {
        super.init();
        // Keeps the display from sleeping while this window is shown, so playback does not dim the
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Android accepts requestWindowFeature only before the content view is added and throws
        // afterwards, so this must run ahead of setting the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rt_video;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here because mHandler calls mPresenter for every chat message.
        createPresenter(new RtVideoPresenterCompl(this));
        tab_layout = findViewById(R.id.tab_layout);
        mGsVideoView = findViewById(R.id.gsvideoview);
        mGsVideoView_Lod = findViewById(R.id.gsvideoview_lod);
        mGsVideoView_As = findViewById(R.id.gsvideoview_as);
        mGsDocView = findViewById(R.id.gs_doc_view);
        img_rt_close = findViewById(R.id.img_rt_close);
        img_rt_over = findViewById(R.id.img_rt_over);
        img_rt_zoom = findViewById(R.id.img_rt_zoom);
        img_doc_zoom = findViewById(R.id.img_doc_zoom);
        img_avatar = findViewById(R.id.img_avatar);
        tv_online = findViewById(R.id.tv_online);
        tv_description = findViewById(R.id.tv_description);
        tv_pull_down = findViewById(R.id.tv_pull_down);
        img_pull_down = findViewById(R.id.img_pull_down);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        frame_doc = findViewById(R.id.frame_doc);
        progress_bar = findViewById(R.id.progress_bar);
        relative_pull_down = findViewById(R.id.relative_pull_down);
        linear_info = findViewById(R.id.linear_info);
        mGsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        mGsVideoView_Lod.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        mGsVideoView_As.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        // Both main video views and the four controls send clicks to onClick below. The
        // inserted-video view gets no click listener, so tapping it does not bring the controls
        // back.
        mGsVideoView_As.setOnClickListener(this);
        mGsVideoView.setOnClickListener(this);
        ChatResource.initChatResource(this);
        img_rt_close.setOnClickListener(this);
        img_rt_zoom.setOnClickListener(this);
        img_doc_zoom.setOnClickListener(this);
        tv_pull_down.setOnClickListener(this);
        // Shown until MSG_PROJRESS_STATUS arrives after a successful room join; nothing else hides
        // it.
        progress_bar.setVisibility(View.VISIBLE);
        receiver = new NetworkConnectChangedReceiver();
        // Wi-Fi state, network state and connectivity changes all reach
        // NetworkConnectChangedReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
        mGsDocView.showSourceScall();


    }

    @Override
    protected void onDestroy() {
        // The receiver is dropped first, then the room is left before super.onDestroy.
        unregisterReceiver(receiver);
        leaveCast();
        super.onDestroy();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        bundle = intent.getExtras();
        // Both the extras and the "voddata" entry are required: initParam dereferences this item
        // straight away, so a missing one ends in a NullPointerException.
        rtVideoDto = (RtVideoListResponse.RtVideoListResponseBodyDto) bundle.get("voddata");
        mQaDataList = new ArrayList<>();
        mChatDataList = new ArrayList<>();
        // Must run before initWithGensee, which takes the mInitParam this fills.
        initParam(rtVideoDto);
        action = new RtComp(getApplicationContext(), this);
        // 通过RtComp的initWithGensee进行直播的初始化
        action.initWithGensee(mInitParam);
        // onInited calls rtSdk.initWithParam, so rtSdk has to be assigned before RtComp reports
        // back.
        rtSdk = new RtSdk();
        // Tab positions 0, 1 and 2 match the indexes used in fragments and the position check in
        // the listener below, so the order of these three calls matters.
        tab_layout.addTab(tab_layout.newTab().setText(R.string.rtvideo_chat));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.question_answer));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.highlight_replays));
        //设置指示器
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color_d6af76));
        tab_layout.setTabTextColors(getResources().getColor(R.color.gray_color_666666), getResources().getColor(R.color.theme_color_d6af76));
        // Runs after both lists exist, since initFragment puts them into the bundle.
        initFragment();
        initData();
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The replay tab at position 2 hides the document view, and either of the other
                // two shows it again.
                if (tab.getPosition() == 2) {
                    mGsDocView.setVisibility(View.GONE);
                } else {
                    mGsDocView.setVisibility(View.VISIBLE);
                }
                // getFragmentIndex receives the new position, the previous index, the array and
                // the container id. Its result is stored so that the next switch knows which
                // fragment was last shown.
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

    private void initData() {
        // Each header field is filled only when present. A null or empty description hides its
        // text view instead of showing blank text.
        if (rtVideoDto != null) {
            if (rtVideoDto.getAvatar() != null) {
                // The avatar value is a file name appended to a fixed base path before loading.
                GlideImageLoader.getInstance().setImageVatar(this, img_avatar, "http://img.example/avatar/" + rtVideoDto.getAvatar());
            }
            if (rtVideoDto.getNickname() != null) {
                tv_nick_name.setText(rtVideoDto.getNickname());
            }
            if (rtVideoDto.getDescription() != null && !"".equals(rtVideoDto.getDescription())) {
                tv_description.setText(rtVideoDto.getDescription());
            } else {
                tv_description.setVisibility(View.GONE);
            }
            if (rtVideoDto.getOnline() != null) {
                tv_online.setText((rtVideoDto.getOnline() == null ? 0 : rtVideoDto.getOnline()) + "人观看");
            }
            // The line count is only known after the text has been laid out, so the check is
            // posted to run afterwards. More than two lines reveals the expand control.
            tv_description.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_description.getLineCount() > 2) {
                        relative_pull_down.setVisibility(View.VISIBLE);
                    } else {
                        relative_pull_down.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Only the chat fragment is added now; the other two are not attached until a tab change.
        fragments = new Fragment[3];
        fragments[0] = new RtChatFragment();
        fragments[1] = new RtAnswerFragment();
        fragments[2] = new RtReplaysFragment();
        // The chat list goes into the bundle before the first setArguments and the question list
        // before the second, all on one shared bundle.
        bundle.putSerializable("mChatDataList", mChatDataList);
        fragments[0].setArguments(bundle);
        bundle.putSerializable("mQaDataList", mQaDataList);
        fragments[1].setArguments(bundle);
        fragments[2].setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss commits even if the activity state has already been saved, at
        // the cost of the change being lost if that state is restored.
        transaction.add(R.id.fragment_content, fragments[0])
                .commitAllowingStateLoss();

    }

    /**
     * Fills mInitParam from the list item and from stored preferences. It always returns true, so
     * a failure shows up only as an exception.
     */
    public boolean initParam(RtVideoListResponse.RtVideoListResponseBodyDto rtVideoDto) {
        mInitParam = new InitParam();
        mInitParam.setDomain("YOUR_GENSEE_DOMAIN");
        mInitParam.setLiveId(rtVideoDto.getId());//直播的session
        mInitParam.setLoginAccount("");//注册用户登录帐号，
        mInitParam.setLoginPwd("");//注册用户登录密码
        // The attendee token serves as both the watch password here and the join password below.
        mInitParam.setVodPwd(rtVideoDto.getAttendeeToken());//直播观看密码
        // The nickname falls back to the stored phone number. With neither stored it becomes "-1",
        // the getInt default turned into text.
        if (!"".equals(BaseApp.getString("staff_Name", ""))) {
            mInitParam.setNickName(BaseApp.getString("staff_Name", ""));
        } else {
            mInitParam.setNickName(String.valueOf(BaseApp.sp.getInt("staff_phone", -1)));
        }
        // userName must hold a decimal long. An empty or non-numeric value makes Long.parseLong
        // throw NumberFormatException, and setup stops before initWithGensee.
        mInitParam.setUserId(Long.parseLong(BaseApp.getString("userName", ""))); //用户id
        mInitParam.setJoinPwd(rtVideoDto.getAttendeeToken());//直播观看密码
        mInitParam.setServiceType(serviceType);
        return true;
    }

    /**
     * 展开或者收起按钮
     *
     * @param string   按钮名字
     * @param iconResId  图片
     * @param maxLines 文字最大行数
     */
    public void setBtnPull(String string, int iconResId, int maxLines) {
        // Label, arrow icon and line cap change together, so the control always matches how much
        // of the text is shown.
        tv_pull_down.setText(string);
        img_pull_down.setImageResource(iconResId);
        tv_description.setMaxLines(maxLines);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A tap on either main video view shows the zoom and close bars again and restarts the
            // hide delay.
            case R.id.gsvideoview:
            case R.id.gsvideoview_as:
                ((View) img_rt_zoom.getParent()).setVisibility(View.VISIBLE);
                ((View) img_rt_close.getParent()).setVisibility(View.VISIBLE);
                // runable hides the zoom and close buttons 5000 ms after the latest tap.
                mHandler.removeCallbacks(runable);
                mHandler.postDelayed(runable, 5000);
                break;
            case R.id.img_rt_close:
                // leaveCast runs here and again from onDestroy once finish completes.
                leaveCast();
                finish();
                break;
            case R.id.img_rt_zoom:
                // Toggles between sensor portrait and sensor landscape. Any requested value other
                // than the two portrait constants takes the first branch, so that tap requests
                // portrait.
                int orientation = getRequestedOrientation();
                //如果当前屏幕不是竖屏
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    //变成竖屏
                    isfull = false;
                    linear_info.setVisibility(View.VISIBLE);
                    img_rt_zoom.setBackgroundResource(R.drawable.icon_rt_zoom);
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                } else {
                    isfull = true;
                    //变成横屏
                    linear_info.setVisibility(View.GONE);
                    img_rt_zoom.setBackgroundResource(R.drawable.icon_zoom_small);
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                }
                ((View) img_rt_close.getParent()).setVisibility(View.VISIBLE);
                ((View) img_rt_zoom.getParent()).setVisibility(View.VISIBLE);
                setRequestedOrientation(orientation);
                break;
            case R.id.tv_pull_down:
                // A count of exactly 2 lifts the cap to Integer.MAX_VALUE and shows 收起. A count
                // above 2 caps the text at two lines with an ending ellipsis and shows 展开. Fewer
                // than two lines does nothing.
                int lineCount = tv_description.getLineCount();
                if (lineCount == 2) {
                    setBtnPull("收起", R.drawable.icon_pull_up, Integer.MAX_VALUE);
                } else if (lineCount > 2) {
                    setBtnPull("展开", R.drawable.icon_pull_down, 2);
                    tv_description.setEllipsize(TextUtils.TruncateAt.END);

                }
                break;
            case R.id.img_doc_zoom:
                // Width starts as MATCH_PARENT. The small branch overrides both sizes, while the
                // full branch only sets the height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (isdocFull) {
                    isdocFull = false;//缩小
                    // Sizes are in pixels. For example, the small state is 400 by 300 aligned
                    // right; the next tap gives full width and 600 high.
                    params.width = 400;
                    params.height = 300;
                    params.gravity = Gravity.RIGHT;
                    mGsDocView.setLayoutParams(params);
                } else {
                    isdocFull = true;//全屏
                    params.height = 600;
                    mGsDocView.setLayoutParams(params);
                }

                break;
        }
    }


    /**
     * A single reused instance, so removeCallbacks in onClick can cancel a pending hide. It hides
     * the parent containers of the two buttons, not the images themselves.
     */
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            //隐藏全屏和关闭按钮
            ((View) img_rt_zoom.getParent()).setVisibility(View.GONE);
            ((View) img_rt_close.getParent()).setVisibility(View.GONE);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * 结束直播
     */
    public void leaveCast() {
        // A null rtSdk is skipped, so the call does nothing before initStaticData has created it.
        if (rtSdk != null) {
            rtSdk.leave(false, null);
        }
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onInit(boolean ret) {
        // When ret is false nothing is registered and no join is made, so the screen stays on the
        // progress bar.
        if (ret) {
            rtSdk.setVideoCallBack(this);
            // The document view and all listeners are set before join is requested.
            rtSdk.setGSDocViewGx(mGsDocView);
            rtSdk.setDocCallback(this);
            rtSdk.setChatCallback(this);
            rtSdk.setAsCallBack(this);
            rtSdk.setQACallback(this);
            rtSdk.setLodCallBack(this);
            rtSdk.join(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int id, String desc) {
                    GenseeLog.i("join ret = " + success);
                    if (!success) {
                        toast("加入失败");
                    }
                }
            });
        }
    }

    /**
     * Called from onRoomJoin on failure, from onRoomLeave, and from mHandler on exit or an end
     * state. One leave can therefore release more than once, for example onRoomLeave followed by
     * MSG_EXIT_RT_VIDEO.
     */
    public void release() {
        self = null;
        release(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean success, int id, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    private void release(OnTaskRet onTaskRet) {
        // The only place rtSdk.release is invoked. onJoin calls this overload directly so it can
        // chain a retry onto completion.
        rtSdk.release(onTaskRet);
    }

    @Override
    public void onJoin(boolean ret) {
        // A failed join releases the SDK and, once that completes, initializes it again with the
        // kept rtParam. That leads back to onInit and another join, repeating until a join
        // succeeds or rtParam is cleared.
        if (!ret) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int id, String desc) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, RtVideoActivity.this);
                    }
                }
            });
            return;
        }
    }

    @Override
    public void onRoomJoin(int ret, UserInfo userInfo, boolean is) {
        switch (ret) {
            case 0: {
                // Result 0 stores the user as self and sends MSG_PROJRESS_STATUS to hide the progress
                // bar; any other result releases the SDK.
                self = userInfo;
                mHandler.sendEmptyMessage(MSG.MSG_PROJRESS_STATUS);
            }
            break;
        }
        if (ret != 0) {
            release();
        }
    }

    @Override
    public void onRoomLeave(int ret) {
        // rtParam is cleared first so that onJoin cannot initialize again after leaving. Result 0
        // sends MSG_EXIT_RT_VIDEO, which releases once more on the handler. Result 3 sends
        // MSG_RT_STATUS_LEVEL with no state, which shows the end overlay. release() runs here for
        // every result.
        rtParam = null;
        switch (ret) {
            case 0: {
                mHandler.sendEmptyMessage(MSG.MSG_EXIT_RT_VIDEO);
            }
            break;
            case 3: {
                mHandler.sendEmptyMessage(MSG.MSG_RT_STATUS_LEVEL);
            }
            break;
            default:
                break;
        }
        release();
    }

    @Override
    public void onRoomReconnecting() {
        // The SDK reconnects by itself, so the session is kept as it is.
    }

    @Override
    public void onRoomLock(boolean locked) {

    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {

    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onRoomUserLeave(UserInfo userInfo) {

    }

    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    public void onRoomPublish(State state) {
        // mHandler reacts only to state values 1 and 3 from this message.
        Message msg = new Message();
        msg.obj = state;
        msg.what = MSG.MSG_RT_STATUS_LEVEL;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onRoomRecord(State state) {

    }

    @Override
    public void onRoomData(String key, long value) {

    }

    @Override
    public void onRoomBroadcastMsg(String message) {

    }

    @Override
    public void onRoomRollcall(int timeout) {

    }

    @Override
    public void onRoomRollcallAck(long userId) {

    }

    @Override
    public void onRoomHandup(long userId, String data) {

    }

    @Override
    public void onRoomHanddown(long userId) {

    }

    @Override
    public void OnUpgradeNotify(String url) {

    }

    @Override
    public void onChatMode(int mode) {
        GenseeLog.d("TAG", "onChatMode mode = " + mode);
    }

    @Override
    public void onFreeMode(boolean free) {

    }

    @Override
    public void onLottery(byte command, String info) {

    }

    @Override
    public void onSettingSet(String key, int value) {

    }

    @Override
    public void onSettingSet(String key, String value) {

    }

    @Override
    public int onSettingQuery(String key, int defValue) {
        return 0;
    }

    @Override
    public String onSettingQuery(String key) {
        return null;
    }

    @Override
    public void onNetworkReport(byte level) {
        // The level is boxed into a Byte here and unboxed in the handler, where values below 50
        // show a weak-network toast.
        Message msg = new Message();
        msg.obj = level;
        msg.what = MSG.MSG_VIDEO_NETWORK;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onNetworkBandwidth(int upBandwidth, int downBandwidth) {

    }

    @Override
    public void onRoomPhoneServiceStatus(boolean available) {

    }

    @Override
    public void onRoomPhoneCallingStatus(String name, int duration, int result) {

    }

    @Override
    public void onVideoJoinConfirm(boolean confirmed) {

    }

    @Override
    public void onVideoCameraAvailiable(boolean available) {

    }

    @Override
    public void onVideoCameraOpened() {
        // Turns on this user's own video and needs self to have been set by a successful
        // onRoomJoin.
        rtSdk.videoActive(self.getId(), true, null);
    }

    @Override
    public void onVideoCameraClosed() {

    }

    //特定用户加入时，显示插播视频
    @Override
    public void onVideoJoin(UserInfo info) {

        // Only the one fixed id switches to the inserted-video view and displays it; other users
        // joining are not handled here.
        if (info != null) {
            long id = info.getId();
            if (9151314442816847872L == id) {
                mHandler.sendEmptyMessage(MSG.MSG_VEDIO_LOD_OPEN);
                rtSdk.displayVideo(id, null);
            }
        }

    }

    @Override
    public void onVideoLeave(long id) {
        // Stops display of that fixed id only. Other users' video is stopped through
        // onVideoActived.
        if (9151314442816847872L == id) {
            rtSdk.unDisplayVideo(id, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape returns to portrait and consumes the key instead of closing; in
        // portrait the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isfull) {
            isfull = false;
            int orientation = getRequestedOrientation();
            linear_info.setVisibility(View.VISIBLE);
            ((View) img_rt_close.getParent()).setVisibility(View.VISIBLE);
            ((View) img_rt_zoom.getParent()).setVisibility(View.VISIBLE);
            ((View) img_rt_close.getParent()).setVisibility(View.VISIBLE);
            img_rt_zoom.setBackgroundResource(R.drawable.icon_rt_zoom);
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            setRequestedOrientation(orientation);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onVideoActived(UserInfo userInfo, boolean enabled) {
        if (userInfo != null) {
            long userId = userInfo.getId();
            if (enabled) {
                // activeId 0 means nothing is displayed. For example, with user 5 shown, enabling
                // user 8 stops 5, displays 8 and stores 8; disabling 8 then stores 0.
                if (activeId != 0) {
                    rtSdk.unDisplayVideo(activeId, null);
                }
                activeId = userId;
                rtSdk.displayVideo(userId, null);
                // Message 1 makes the main view the only visible video view.
                mHandler.sendEmptyMessage(1);
            } else {
                activeId = 0;
                rtSdk.unDisplayVideo(userId, null);
            }
        }

    }

    @Override
    public void onVideoDisplay(UserInfo info) {

    }

    @Override
    public void onVideoUndisplay(long id) {

    }

    @Override
    public void onVideoDataRender(long userId, int w, int h, int pixFormat,
                                  float proportion, byte[] data) {
        // Frames from the fixed id go to the inserted-video view, and every other user's frames go
        // to the main view, even while that view is hidden.
        if (9151314442816847872L == userId) {
            mGsVideoView_Lod.onReceiveFrame(data, w, h);

        } else {
            //默认回显频频
            mGsVideoView.onReceiveFrame(data, w, h);
        }

    }

    @Override
    public void updateUI() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The speaker opens on resume and closes on stop (below), so audio is silent while the
        // activity is not visible.
        mHandler.sendEmptyMessage(MSG.MSG_VEDIO_STATUS_START);

    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.sendEmptyMessage(MSG.MSG_VEDIO_STATUS_PAUSE);

    }

    @Override
    public void updateUI(RtVideoDetailResponse vodDataDetail, ChatMsgResponse chatBodyDto) {

    }

    @Override
    public void updateUI(RtVideoListResponse rtVideoListResponse) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onInited(String param) {
        // Kept so that onJoin can initialize again with the same string after a failed join.
        rtParam = param;
        rtSdk.initWithParam("", rtParam, this);
    }

    @Override
    public void onErr(int errCode) {
        // Errors are only logged; the switch handles no codes.
        PrintLog.e("GenseeLog.d(TAG, onErr = " + errCode);
        switch (errCode) {
            default:
                break;
        }
    }

    @Override
    public void onDocPageSize(int width, int height) {

    }

    @Override
    public void onDocUploadStatus(int docId, int status) {

    }

    @Override
    public void onDocJoinConfirm(boolean confirmed) {

    }

    @Override
    public void onDocOpened(PduDoc doc) {
        // Opening and closing a document only toggle the container. The document itself is drawn
        // by mGsDocView, attached in onInit.
        mHandler.sendMessage(mHandler.obtainMessage(MSG.MSG_DOC_OPEN, 0));
    }

    @Override
    public void onDocClosed(int docId) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG.MSG_DOC_CLOSE, 0));
    }

    @Override
    public void onDocGotoPage(int docId, int pageId, int step) {
    }

    @Override
    public void onDocGotoAnimation(int docId, int pageId, int step) {

    }

    @Override
    public void onDocSavedOnServer(int docId, boolean success, boolean keepOnServer) {

    }

    @Override
    public void onDocPageReady(int docId, PduPage page, byte[] data) {

    }

    @Override
    public void onDocReceiveAnno(int docId, int pageId, AbsAnno anno) {

    }

    @Override
    public void onDocRemoveAnno(int docId, int pageId, long annoId) {

    }


    @Override
    public void onQaJoinConfirm(int result) {

    }

    @Override
    public void onQaSettingUpdate(boolean questionEnable, boolean autoDispatch, boolean userPublish) {
    }

    @Override//0或1时提问或回复了
    public void onQaQuestion(QaQuestion question, int state) {
        // Questions in any other state are dropped.
        if (1 == state || state == 0) {
            Message msg = new Message();
            msg.what = MSG.MSG_QA_DATA;
            msg.obj = question;
            mHandler.sendMessage(msg);
        }
    }


    @Override
    public void onChatJoinConfirm(boolean confirmed) {

    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        // Like the other callbacks, chat is posted to mHandler so the list and broadcast are
        // handled on the handler thread.
        Message msg = new Message();
        msg.what = MSG.MSG_CHAT_DATA;
        msg.obj = chatMsg;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onChatEnable(boolean enabled) {

    }

    @Override
    public void onChatCensor(long userId, String msgId) {

    }

    @Override
    public void onAsJoinConfirm(boolean confirmed) {

    }

    @Override
    public void onAsBegin(long ownerId) {

    }

    @Override
    public void onAsEnd() {
        // Code 17 makes the main video view the only visible one.
        mHandler.sendEmptyMessage(17);
    }

    @Override
    public void onAsData(byte[] data, int width, int height) {
        // The size is stored before the message is sent, because the handler reads it from these
        // fields.
        this.width = width;
        this.height = height;
        Message msg = new Message();
        msg.obj = data;
        msg.what = MSG.MSG_VEDIO_AS_OPEN;
        mHandler.sendMessage(msg);

    }

    @Override
    public void onLodFailed(String id) {

    }

    @Override
    public void onLodStart(LiveodItem item) {
        // Switches to the inserted-video view when it starts.
        mHandler.sendEmptyMessage(MSG.MSG_VEDIO_LOD_OPEN);
    }

    @Override
    public void onLodSkip(LiveodItem item) {

    }

    @Override
    public void onLodPause(LiveodItem item) {

    }

    @Override
    public void onLodStop(LiveodItem item) {
        // Code 17 returns to the main video view when the inserted video stops.
        mHandler.sendEmptyMessage(17);
    }

    @Override
    public void onLodPlaying(LiveodItem item) {

    }

    @Override
    public void onLodAdd(LiveodItem item) {

    }

    @Override
    public void onLodRemove(String id) {

    }

    /**
     * 服务线程使用的handler，主要是显示各种消息
     */
    protected Handler mHandler = new Handler() {

        // SDK callbacks post message codes here, so view changes run on the thread that created
        // the activity. 17 and 1 show the main video; MSG_RT_STATUS_LEVEL is publish state or end.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG.MSG_VIDEO_NETWORK:
                    // The cast unboxes the Byte posted by onNetworkReport.
                    byte quality = (byte) msg.obj;
                    if (quality < 50) {
                        ToastUtils.showShort("当前网络较差，请检查网络！");
                    }
                    break;
                case MSG.MSG_VEDIO_AS_OPEN:
                    // Screen sharing hides the other two views, then draws the frame using the
                    // size stored by onAsData.
                    byte[] data = (byte[]) msg.obj;
                    mGsVideoView.setVisibility(View.GONE);
                    mGsVideoView_Lod.setVisibility(View.GONE);
                    mGsVideoView_As.setVisibility(View.VISIBLE);
                    mGsVideoView_As.onReceiveFrame(data, width, height);
                    break;
                case MSG.MSG_VEDIO_STATUS_PAUSE:
                    // Paired with the speaker being opened in MSG_VEDIO_STATUS_START; both run
                    // here on the handler rather than in the lifecycle methods.
                    rtSdk.audioCloseSpeaker(null);
                    break;
                case MSG.MSG_VEDIO_STATUS_START:
                    rtSdk.audioOpenSpeaker(null);
                    break;
                case MSG.MSG_RT_STATUS_LEVEL:
                    State state = (State) msg.obj;
                    // A null state comes from onRoomLeave with result 3; only onRoomPublish
                    // attaches a state.
                    if (state == null) {
                        mGsVideoView.setVisibility(View.GONE);
                        img_rt_over.setVisibility(View.VISIBLE);
                        release();
                        break;
                    }
                    // Value 1 shows the video, hides the end overlay and publishes running. Value
                    // 3 publishes paused. Any other value changes nothing.
                    if (1 == state.getValue()) {
                        mGsVideoView.setVisibility(View.VISIBLE);
                        img_rt_over.setVisibility(View.GONE);
                        rtSdk.roomPublish(State.S_RUNNING.getValue(), null);
                        break;
                    } else if (3 == state.getValue()) {
                        rtSdk.roomPublish(State.S_PAUSED.getValue(), null);
                        break;
                    }

                    break;
                case MSG.MSG_QA_DATA:
                    QaQuestion question = (QaQuestion) msg.obj;
                    RtLiveQaInfo qaInfo = new RtLiveQaInfo();
                    qaInfo.setQuesterName(question.getStrQuestionOwnerName());
                    qaInfo.setQuestionContent(question.getStrQuestionContent());
                    // Each answer overwrites the fields set by the previous one, so only the last
                    // answer is kept. For example, answers from A then B leave B's name and text;
                    // with no answers the fields stay unset.
                    List<QaAnswer> qaAnswerList = question.getQaAnswerList();
                    if (qaAnswerList != null && qaAnswerList.size() > 0) {
                        for (QaAnswer answer : qaAnswerList) {
                            qaInfo.setAnswerName(answer.getStrAnswerOwnerName());
                            qaInfo.setAnswerContent(answer.getStrAnswerContent());
                        }
                    }
                    mQaDataList.add(qaInfo);
                    // The broadcast carries the whole list rather than just the new entry.
                    Intent intents = new Intent("qa_history");
                    intents.putExtra("mQaDataList", mQaDataList);
                    sendBroadcast(intents);
                    break;
                case MSG.MSG_CHAT_DATA://收到消息
                    ChatMsg chatMsg = (ChatMsg) msg.obj;
                    ChatMsgResponse response = new ChatMsgResponse();
                    response.setRichContent(chatMsg.getRichText());
                    response.setId(chatMsg.getId());
                    response.setSenderName(chatMsg.getSender());
                    response.setSenderTimer(chatMsg.getTimeStamp());
                    String chatText = chatMsg.getContent();
                    if (chatText != null) {
                        // Takes the text between the first ">" and the last "</span>". For
                        // example, "<span style=x>hi</span>" gives start 14 and end 16, which
                        // yields "hi". Plain "ok" gives start 0 and end -1, so the whole text is
                        // kept.
                        int contentStart = chatText.indexOf(">") + 1;
                        int contentEnd = chatText.lastIndexOf("</span>");
                        response.setContent(contentEnd >= contentStart ? chatText.substring(contentStart, contentEnd) : chatText);
                    }
                    // Every received message is tagged with role 1.
                    response.setChatRole(1);
                    mChatDataList.add(response);
                    // The presenter receives the same response object that was just added to the
                    // list.
                    mPresenter.getChatPersonalVatar(response.getSenderName(), response);
                    Intent intent = new Intent("chatreceiver");
                    intent.putExtra("mChatDataList", mChatDataList);
                    sendBroadcast(intent);

                    break;
                case MSG.MSG_VEDIO_LOD_OPEN:
                    mGsVideoView_As.setVisibility(View.GONE);
                    mGsVideoView.setVisibility(View.GONE);
                    mGsVideoView_Lod.setVisibility(View.VISIBLE);
                    break;
                // Sent by onAsEnd and onLodStop to go back to the main video.
                case 17:
                    mGsVideoView_As.setVisibility(View.GONE);
                    mGsVideoView.setVisibility(View.VISIBLE);
                    mGsVideoView_Lod.setVisibility(View.GONE);
                    break;
                case 1://显示主视频
                    mGsVideoView_As.setVisibility(View.GONE);
                    mGsVideoView_Lod.setVisibility(View.GONE);
                    mGsVideoView.setVisibility(View.VISIBLE);
                    break;
                case MSG.MSG_DOC_OPEN://打开文档
                    frame_doc.setVisibility(View.VISIBLE);
                    break;
                case MSG.MSG_DOC_CLOSE://关闭文档
                    frame_doc.setVisibility(View.GONE);
                    break;
                case MSG.MSG_PROJRESS_STATUS:
                    // The only place the progress bar is hidden.
                    progress_bar.setVisibility(View.GONE);
                    break;
                case MSG.MSG_EXIT_RT_VIDEO:
                    // Sent by onRoomLeave with result 0, which has already called release() once.
                    release();
                    break;
                default:
                    break;
            }
        }
    };


}
