/*
 * Drives the home screen: a banner carousel, income and appointment summaries, a role-dependent
 * grid of management shortcuts and a server-supplied grid of marketing tools. initView wires views
 * and click routing, initData starts an empty banner and registers a location receiver, and each
 * onResume shows cached counts from BaseApp before asking the presenter for fresh data. The
 * presenter answers through upLoadStartPage, which fills the views, stores store and count values
 * in BaseApp, and rebuilds the shortcut badges from those stored values. The staff_iscreator value
 * in BaseApp decides both which shortcut list is built and how every grid position is routed.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.HomeRefreshDataResponse;
import com.GaldeRio.kekemeish.decoupled.HomeBannerControl;
import com.GaldeRio.kekemeish.global.MyLocationClient;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.HomeBannerPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.HomeAdapter;
import com.GaldeRio.kekemeish.ui.adapter.HomeToolAdapter;
import com.GaldeRio.kekemeish.ui.doubleeleven.DoubleElevenActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleListActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpListActivity;
import com.GaldeRio.kekemeish.ui.projection.ActivityImgActivity;
import com.GaldeRio.kekemeish.ui.projection.AddExperienceCardActivity;
import com.GaldeRio.kekemeish.ui.projection.CommentListActivity;
import com.GaldeRio.kekemeish.ui.projection.CooperationActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomManagerActivity;
import com.GaldeRio.kekemeish.ui.projection.EnrollmentEntryWebActivity;
import com.GaldeRio.kekemeish.ui.projection.ExperienceDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.MeotoOrderActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectManageActivity;
import com.GaldeRio.kekemeish.ui.projection.QrCodeActivity;
import com.GaldeRio.kekemeish.ui.projection.RedEnvelopListActivity;
import com.GaldeRio.kekemeish.ui.projection.ShareCustomActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffManageActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreBusinessDataActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.SubscribeManagerActivity;
import com.GaldeRio.kekemeish.ui.projection.ToolsIntroduceActivity;
import com.GaldeRio.kekemeish.ui.projection.VipCardActivity;
import com.GaldeRio.kekemeish.ui.voucher.VouchersActivity;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.ui.web.WhiteAngleWebActiviy;
import com.GaldeRio.kekemeish.utils.BadgeUtil;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.GlideImageLoader_Banner;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.guide.library.GuidePage;
import com.GaldeRio.kekemeish.widget.guide.library.NewbieGuide;
import com.GaldeRio.kekemeish.widget.view.MarqueeTextView;
import com.GaldeRio.kekemeish.widget.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for HomeBannerPresenterCompl and as the pull-to-refresh listener, so a pull and
 * onResume both end in the same upLoadStartPage callback.
 */
public class HomeFragment extends BaseFragment<HomeBannerPresenterCompl>implements HomeBannerControl.IBannerView,
        OnRefreshListener {



    /**
     * Timestamp in seconds from the last refresh, compared against the current millis divided by
     * 1000 in getbossmanagetoolData and passed to ProjectManageActivity.
     */
    private long yqEndTime;
    private Banner    bannerview;
    private ImageView iv_banner;
    private LinearLayout ll_income;
    private SmartRefreshLayout refresh_layout;
    private TextView tv_day_income, tv_month_income;
    private TextView tv_appointment;
    private View img_clock;
    private HomeAdapter     adapter;
    private MyGridView      gv_managetool;
    /**
     * Parallel to bossmanagetoolName: entry i of both arrays forms boss shortcut i, so both must
     * keep the same order and this array's length drives the loop.
     */
    private int[]           managetoolIcon  = {
            R.drawable.icon_home_store
            , R.drawable.icon_home_project
            , R.drawable.icon_home_staff
            , R.drawable.icon_home_user
            , R.drawable.icon_home_order
            , R.drawable.icon_home_subscribe
            , R.drawable.icon_home_publicpraise
            , R.drawable.icon_home_import

    };
    /**
     * Parallel to staffmanagetoolName and to the five staff cases in the shortcut click listener.
     */
    private int[]           managetoolIcon1 = {
            R.drawable.icon_home_project
            , R.drawable.icon_home_user
            , R.drawable.icon_home_subscribe
            , R.drawable.icon_home_publicpraise
            , R.drawable.icon_home_staff

    };
    private String[]        bossmanagetoolName, staffmanagetoolName;
    /**
     * Backing lists for HomeAdapter; they are cleared and refilled in place so the adapter keeps
     * the same list instance.
     */
    private List<PopListData> bossmanagetool, staffmanagetool;
    private MyBroadCastReceiver yBroadCastReceiver;
    private MyLocationClient myLocationClient;
    private LinearLayout layout_tymsg;
    private MarqueeTextView tv_tymsg;
    private MyGridView gv_marketingtool;
    private HomeToolAdapter toolsAdapter;
    /**
     * Filled only from getShicon in upLoadStartPage; the click listener routes by position, so
     * server order decides which tool each cell opens.
     */
    private ArrayList<HomeRefreshDataResponse.ToolIconRepsonse> marketingtool;
    /**
     * Working copies of the appointment counts; onResume reloads them from BaseApp, and
     * upLoadStartPage overwrites them only when the server value is nonzero.
     */
    private int orderNum;
    private int orderInNum;
    private int orderComNum;
    private List<String> bannerlist;
    private List<HomeBannerResponse.HomeBannerDto> imgDatas;
    /**
     * Kept in the same order as the URL list handed to the banner, so a click position indexes the
     * matching entry.
     */
    private List<HomeRefreshDataResponse.BannerDto> bannerDtos;
    /**
     * Values copied from the DragonBoat block of the last refresh; banner_isclick is forwarded to
     * VouchersActivity.
     */
    private int banner_isclick;
    private int auto_coupon;
    private int is_autocoupon;
    private String activityPicUrl;
    /**
     * Title used until a refresh supplies an ActivityPic note.
     */
    private String activityPicTitle = "活动详情";
    /**
     * Stays null until a refresh carries joinHands; the enrollment image click checks it before
     * opening the page.
     */
    private HomeRefreshDataResponse.JoinHands joinHands;
    private ImageView iv_enrollment_entry;
    private String enrollmentGuide;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Zero doubles as "not located yet": onResume only creates a location client while lat is
     * still 0.
     */
    private double lat = 0;
    private double lng = 0;
    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before any refresh or location callback uses mPresenter.
        createPresenter(new HomeBannerPresenterCompl(mActivity));
        bannerview = findViewById(R.id.bannerview);
        iv_banner = findViewById(R.id.iv_banner);
        ll_income = findViewById(R.id.ll_income);

        refresh_layout = findViewById(R.id.refresh_layout);
        tv_day_income = findViewById(R.id.tv_day_income);
        tv_month_income = findViewById(R.id.tv_month_income);
        img_clock = findViewById(R.id.img_clock);
        iv_enrollment_entry = findViewById(R.id.iv_enrollment_entry);
        // Loaded before the shortcut lists are built at the end of initView, which index these
        // arrays by the icon arrays' positions.
        bossmanagetoolName = getResources().getStringArray(R.array.bossmanagetoolName);
        staffmanagetoolName = getResources().getStringArray(R.array.staffmanagetoolName);

        tv_appointment = findViewById(R.id.tv_appointment);
        gv_managetool = findViewById(R.id.gv_managetool);
        // Routes a banner tap by comparing fields of bannerDtos at the same position; a tap
        // matching none of the checks does nothing.
        bannerview.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The picture path is tested first, so a banner whose pic matches opens
                // DoubleElevenActivity whatever its url is.
                if (bannerDtos.get(position).getPic().equals("default/two11banner.png")) {
                    startActivity(DoubleElevenActivity.class);
                } else if (bannerDtos.get(position).getUrl().equals("aixin")) {
                    startActivity(WhiteAngleWebActiviy.class);
                } else if (bannerDtos.get(position).getUrl().equals("shitidian")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "shitidian");
                    startActivity(ActivityImgActivity.class, bundle);
                } else if (bannerDtos.get(position).getUrl().equals("zhibo")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "zhibo");
                    startActivity(ActivityImgActivity.class, bundle);
                } else if ((bannerDtos.get(position).getUrl().equals("jiameng"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("enrollmentGuide", enrollmentGuide);
                    bundle.putSerializable("joinHands", joinHands);
                    startActivity(EnrollmentEntryWebActivity.class, bundle);
                }

            }
        });

        layout_tymsg = findViewById(R.id.layout_tymsg);
        tv_tymsg = findViewById(R.id.tv_tymsg);
        gv_marketingtool = findViewById(R.id.gv_marketingtool);

        // Pull-to-refresh only; auto load-more is disabled and onRefresh just asks the presenter
        // to reload.
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setEnableAutoLoadMore(false);
        refresh_layout.setRefreshHeader(new WaterDropHeader(mActivity));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        // Both roles share one grid, so the same position opens different screens depending on the
        // stored role at click time.
        gv_managetool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here the default for an unset staff_iscreator is 1, which selects the boss
                // position order. The boss cases 0-7 follow the order of managetoolIcon and
                // bossmanagetoolName.
                if (BaseApp.getInt("staff_iscreator", 1) == 0) {
                    Bundle bundle = new Bundle();
                    // Staff positions 0 to 4 follow managetoolIcon1: project, customer,
                    // appointment, review, staff.
                    switch (i) {
                        case 0://项目管理
                            bundle.putLong("yqEndTime", yqEndTime);
                            startActivity(ProjectManageActivity.class, bundle);
                            break;
                        case 1://顾客管理
                            startActivity(CustomManagerActivity.class);
                            break;
                        case 2://预约管理
                            startActivity(SubscribeManagerActivity.class);
                            break;
                        case 3://评价管理
                            bundle.putInt("tag", 1);
                            startActivity(CommentListActivity.class, bundle);
                            break;
                        case 4://服务人员管理
                            startActivity(StaffManageActivity.class);

                            break;

                    }
                } else {
                    Bundle bundle = new Bundle();
                    switch (i) {
                        case 0://店铺设置
                            startActivity(StoreSettingActivity.class);

                            break;
                        case 1://项目管理
                            bundle.putLong("yqEndTime", yqEndTime);
                            startActivity(ProjectManageActivity.class, bundle);
                            break;
                        case 2://员工管理
                            startActivity(StaffManageActivity.class);

                            break;
                        case 3://顾客管理
                            startActivity(CustomManagerActivity.class);
                            break;
                        case 4://订单管理
                            startActivity(OrderManagerActivity.class);
                            break;
                        case 5://预约管理
                            startActivity(SubscribeManagerActivity.class);
                            break;
                        case 6://评价管理
                            bundle.putInt("tag", 1);
                            startActivity(CommentListActivity.class, bundle);
                            break;
                        // Opens MeotoOrderActivity with an empty phone extra.
                        case 7:
                            bundle.putString("phone", "");
                            startActivity(MeotoOrderActivity.class, bundle);
                            break;

                    }

                }
            }

        });

        // Position i is matched to a fixed tool, so the order of entries from getShicon must
        // follow these cases. For cases 0 to 6, a VERSION of 1, which is also the default when
        // unset, opens ToolsIntroduceActivity for staff_iscreator 1 and shows a no-permission
        // toast for other roles.
        gv_marketingtool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                switch (i) {
                    case 0://代金券
                        // Example: VERSION 1 and staff_iscreator 1 opens the voucher introduction;
                        // VERSION 2 opens VouchersActivity with the last banner_isclick.
                        if (BaseApp.getInt(Splabel.VERSION, 1) == 1) {
                            if (BaseApp.getInt("staff_iscreator", 1) == 1) {
                                bundle.putString("title", "代金券");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            } else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        } else {
                            bundle.putInt("banner_isclick", banner_isclick);
                            startActivity(VouchersActivity.class, bundle);

                        }
                        break;


                    case 1://体验卡
                        if (BaseApp.getInt(Splabel.VERSION, 1)==1){
                            if (BaseApp.getInt("staff_iscreator", 1) == 1) {
                                bundle.putString("title", "体验卡");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            } else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        } else {
                            // With IS_EXPERCARD unset (default 0), staff_iscreator 1 or higher
                            // opens AddExperienceCardActivity, while 0 or an unset role (default
                            // -1 here) opens the detail screen.
                            if (BaseApp.getInt("IS_EXPERCARD", 0) == 0) {
                                if (BaseApp.getInt("staff_iscreator", -1) >= 1) {
                                    startActivity(AddExperienceCardActivity.class);
                                } else {
                                    startActivity(ExperienceDetailActivity.class);//跳到体验详情页面
                                }
                            } else {
                                startActivity(ExperienceDetailActivity.class);//跳到体验详情页面
                            }
                        }
                        break;
                    case 2://限量抢购
                        if (BaseApp.getInt(Splabel.VERSION, 1)==1){
                            if (BaseApp.getInt("staff_iscreator", 1) == 1){
                                bundle.putString("title", "限量抢购");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            }else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        }else {
                            startActivity(FlashSaleListActivity.class);
                        }
                        break;
                    case 3://Vip卡
                        if (BaseApp.getInt(Splabel.VERSION, 1)==1){
                            if (BaseApp.getInt("staff_iscreator", 1) == 1){
                                bundle.putString("title", "VIP卡");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            }else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        }else {
                            startActivity(VipCardActivity.class);
                        }
                        break;
                    case 4://红包
                        if (BaseApp.getInt(Splabel.VERSION, 1)==1){
                            if (BaseApp.getInt("staff_iscreator", 1) == 1){
                                bundle.putString("title", "红包");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            }else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        }else {
                            // Here staff_iscreator 0 opens FriendHelpListActivity with request
                            // code 200; other roles get the red envelope list with the last
                            // activity picture url and title.
                            if (BaseApp.getInt("staff_iscreator", 1) == 0) {
                                startActivityForResult(FriendHelpListActivity.class, 200);
                            } else {
                                bundle.putString("url", activityPicUrl);
                                bundle.putString("title", activityPicTitle);
                                startActivity(RedEnvelopListActivity.class, bundle);
                            }
                        }

                        break;
                    case 5://分享有礼
                        if (BaseApp.getInt(Splabel.VERSION, 1)==1){
                            if (BaseApp.getInt("staff_iscreator", 1) == 1){
                                bundle.putString("title", "分享有礼");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            }else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        }else {
                            if (BaseApp.getInt("staff_iscreator", 1) == 0) {
                                startActivity(QrCodeActivity.class);
                            } else {
                                startActivity(ShareCustomActivity.class);

                            }
                        }
                        break;
                    case 6://好友助力
                        if (BaseApp.getInt(Splabel.VERSION, 1)==1){
                            if (BaseApp.getInt("staff_iscreator", 1) == 1){
                                bundle.putString("title", "好友助力");
                                startActivity(ToolsIntroduceActivity.class, bundle);
                            }else {
                                ToastUtils.showShort("您暂无权限使用");
                            }
                        }else {
                            startActivityForResult(FriendHelpListActivity.class, 200);
                        }
                        break;
                    // The only marketing case with no VERSION or role check.
                    case 7://扫码到店
                        startActivity(QrCodeActivity.class);
                        break;
                }
            }
        });
        // These views share the fragment's onClick, which switches on the view id.
        ll_income.setOnClickListener(this);
        tv_appointment.setOnClickListener(this);
        iv_enrollment_entry.setOnClickListener(this);
        findViewById(R.id.img_merchants_in).setOnClickListener(this);


        // Only the list for the current role is filled here; yqEndTime is still 0 at this point,
        // so the project shortcut's badge starts at 0.
        bossmanagetool = new ArrayList<>();
        staffmanagetool = new ArrayList<>();
        // Staff also lose the income row, which hides the path to StoreBusinessDataActivity.
        if (BaseApp.getInt("staff_iscreator", 1) == 0) {//员工
            getstaffmanagetoolData();
            ll_income.setVisibility(View.GONE);
            adapter = new HomeAdapter(getActivity(), staffmanagetool);
            gv_managetool.setAdapter(adapter);
        } else {//老板
            getbossmanagetoolData();
            adapter = new HomeAdapter(getActivity(), bossmanagetool);
            gv_managetool.setAdapter(adapter);
        }
        //营销工具
        marketingtool = new ArrayList<>();
        toolsAdapter = new HomeToolAdapter(mActivity, marketingtool);
        gv_marketingtool.setAdapter(toolsAdapter);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        imgDatas = new ArrayList<>();
        bannerDtos = new ArrayList<>();
        // Two seconds between slides.
        bannerview.setDelayTime(2000);
        List<String> images = new ArrayList<>();
        // Started with an empty list; upLoadStartPage later calls update with real URLs.
        bannerview.setImages(images).setImageLoader(new GlideImageLoader_Banner()).start();
        // Shows the home guide overlay, identified by the label homeguide1, over an 80 percent
        // black background.
        NewbieGuide.with(mActivity)
                .setLabel("homeguide1")//引导页标识
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_home_page)
                        .setBackgroundColor(getResources().getColor(R.color.black_80_transparent)))
                .show();
        // Registered on the host activity for the location_success action and unregistered in
        // onDestroy on the same activity.
        yBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("location_success");
        mActivity.registerReceiver(yBroadCastReceiver, intentFilter);
    }


    /**
     * Shows cached values first so the screen is filled before upLoadStartPage delivers new data.
     */
    @Override
    public void onResume() {
        super.onResume();

        // While no fix has been received, each resume creates a new location client; once
        // onReceive stores a nonzero lat, later resumes skip this.
        if (lat == 0) {
            myLocationClient = new MyLocationClient(mActivity);
        }
        mPresenter.refreshHomeData();
        // These keys are written at the end of the previous upLoadStartPage; with none stored, the
        // texts read 0.00.
        tv_day_income.setText(BaseApp.getString("todayIncome", "0.00"));
        tv_month_income.setText(BaseApp.getString("monthIncome", "0.00"));
        orderNum = BaseApp.getInt("orderNum", 0);
        orderInNum = BaseApp.getInt("orderIngNum", 0);
        orderComNum = BaseApp.getInt("orderComNum", 0);
        img_clock.setVisibility(View.VISIBLE);
        // Services in progress take precedence over the day's count. Example: orderIngNum 0,
        // orderNum 5 and orderComNum 2 shows five appointments with two done; all three at 0 hides
        // the clock icon.
        if (orderInNum > 0) {
            tv_appointment.setText("您有" + orderInNum + "项服务进行中");
        } else {
            if (orderNum > 0) {
                if (orderComNum > 0) {
                    tv_appointment.setText("今日您有" + orderNum + "个预约订单" + "(已完成" + orderComNum + "个)");
                } else {
                    tv_appointment.setText("今日您有" + orderNum + "个预约订单");
                }
            } else {
                img_clock.setVisibility(View.GONE);
                tv_appointment.setText("今天还没人预约您的服务呢，请继续加油喔~");

            }
        }

    }

    /**
     * Relies on onResume having created myLocationClient, which happens on the first resume
     * because lat starts at 0.
     */
    @Override
    public void onStop() {
        super.onStop();
        myLocationClient.stopLocation();
    }

    /**
     * Rebuilds boss shortcuts from the two parallel arrays, so bossmanagetoolName needs at least
     * as many entries as managetoolIcon. Badge counts come from BaseApp keys that upLoadStartPage
     * stores.
     */
    private void getbossmanagetoolData() {
        for (int i = 0; i < managetoolIcon.length; i++) {
            PopListData data = new PopListData();
            data.setText(bossmanagetoolName[i]);
            data.setDrawable(managetoolIcon[i]);
            // Positions follow the boss order: 3 customer, 4 order, 5 appointment, 6 review; other
            // positions get 0 except 1.
            if (i == 6) {
                data.setNum(BaseApp.getInt("koubeiNew", 0));
            } else if (i == 4) {
                data.setNum(BaseApp.getInt("orderNew", 0));
            } else if (i == 3) {
                data.setNum(BaseApp.getInt("customNew", 0));
            } else if (i == 5) {
                data.setNum(BaseApp.getInt("ctmstaffnum", 0));
            } else if (i == 1) {
                // Example: yqEndTime 1000 with a current time of 900000 ms (900 s) and
                // is_shareshop not 1 gives a num of -1 instead of a count; once the time passes
                // yqEndTime the num is 0.
                if (yqEndTime > DateUtils.getCurrentMillis() / 1000 && BaseApp.getInt(Splabel.is_shareshop, 0) != 1) {
                    data.setNum(-1);
                } else {
                    data.setNum(0);
                }
            } else {
                data.setNum(0);
            }
            bossmanagetool.add(data);
        }
    }

    /**
     * Same build for staff; only position 2, the appointment shortcut in managetoolIcon1 order,
     * carries a count.
     */
    private void getstaffmanagetoolData() {
        for (int i = 0; i < managetoolIcon1.length; i++) {
            PopListData data = new PopListData();
            data.setText(staffmanagetoolName[i]);
            data.setDrawable(managetoolIcon1[i]);
            if (i == 2) {
                data.setNum(BaseApp.getInt("ctmstaffnum", 0));

            } else {
                data.setNum(0);
            }
            staffmanagetool.add(data);

        }
    }


    /**
     * Handles the views registered at the end of initView; ids not listed here only reach
     * super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_appointment:
                startActivity(SubscribeManagerActivity.class, bundle);
                break;
            case R.id.ll_income:
                startActivity(StoreBusinessDataActivity.class);
                break;
            case R.id.img_merchants_in:
                startActivity(CooperationActivity.class);
                break;
            case R.id.iv_enrollment_entry:
                // Taps before any refresh has supplied joinHands are ignored.
                if (joinHands != null){
                    bundle.putString("enrollmentGuide", enrollmentGuide);
                    bundle.putSerializable("joinHands",joinHands);
                    startActivity(EnrollmentEntryWebActivity.class,bundle);
                }

                break;
        }
    }


    /**
     * Opens WebActivity with the activity picture url and title from the last refresh, or a null
     * url and the default title if none arrived.
     */
    private void goWebPage() {
        Bundle bundle = new Bundle();
        bundle.putString("url",activityPicUrl);
        bundle.putString("title",activityPicTitle);
        startActivity(WebActivity.class,bundle);
    }

    @Override
    public void updateUI(HomeBannerResponse homeBannerResponse) {

    }

    /**
     * Inner class so it can write lat and lng and reach the presenter and location client of this
     * fragment.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which leaves lat at the not-located value.
            lat = intent.getDoubleExtra("lat", 0);
            lng = intent.getDoubleExtra("lng", 0);
            // The presenter takes longitude first, then latitude.
            mPresenter.recorduserplace(lng, lat);
            myLocationClient.stopLocation();//定位成功后停止定位
        }
    }

    /**
     * Pairs with the registration in initData on mActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(yBroadCastReceiver);

    }

    /**
     * Stops the refresh header first, then, if a body is present, updates views and BaseApp; the
     * badge rebuild and the app badge come after the counts are stored, because they read those
     * stored values.
     */
    @Override
    public void upLoadStartPage(HomeRefreshDataResponse refreshDataResponse) {
        // Done before the null check so a pull always ends, even when the body is missing.
        refresh_layout.finishRefresh();
        if (refreshDataResponse.getBodyDto() != null) {
            // Set before updateTagCount runs later in this method, so the project shortcut badge
            // uses the new end time.
            yqEndTime = refreshDataResponse.getBodyDto().getYqEndTime();
            BaseApp.putInt(Splabel.FORMALORINFORMAL, refreshDataResponse.getBodyDto().getStore().getFormalorinformal());
            BaseApp.putlong(Splabel.INFORMAL_TIME, refreshDataResponse.getBodyDto().getStore().getInformal_time());
            BaseApp.putInt(Splabel.INFORMAL_EXPIRE_TIME, refreshDataResponse.getBodyDto().getStore().getInformal_expire_time());
            BaseApp.putlong(Splabel.XCX_ENDTIME, refreshDataResponse.getBodyDto().getStore().getXcx_endtime());
            BaseApp.putInt(Splabel.XCX_END_TIME, refreshDataResponse.getBodyDto().getStore().getXcx_end_time());
            BaseApp.putInt(Splabel.XCX_YEARS, refreshDataResponse.getBodyDto().getStore().getXcx_years());
            // An empty banner list hides the carousel and shows the static image instead.
            if (refreshDataResponse.getBodyDto().getBanner().size() > 0) {
                iv_banner.setVisibility(View.GONE);
                bannerview.setVisibility(View.VISIBLE);
                bannerlist = new ArrayList<>();
                bannerDtos.clear();
                bannerDtos.addAll(refreshDataResponse.getBodyDto().getBanner());
                for (int i = 0; i < refreshDataResponse.getBodyDto().getBanner().size(); i++) {
                    // Each stored pic is a relative path that gets the same fixed image base URL
                    // prefixed.
                    bannerlist.add(i, "http://img.example/images/pics/" + refreshDataResponse.getBodyDto().getBanner().get(i).getPic());
                }
                bannerview.update(bannerlist);
            } else {
                iv_banner.setVisibility(View.VISIBLE);
                bannerview.setVisibility(View.GONE);
            }
            img_clock.setVisibility(View.VISIBLE);
            // A null income keeps whatever text onResume showed from the cache.
            if (refreshDataResponse.getBodyDto().getTodayIncome() != null) {
                tv_day_income.setText(refreshDataResponse.getBodyDto().getTodayIncome());
            }
            if (refreshDataResponse.getBodyDto().getMonthIncome() != null) {
                tv_month_income.setText(refreshDataResponse.getBodyDto().getMonthIncome());
            }
            // Same precedence as onResume. Example: orderIngNum 0, orderNum 4 and orderComNum 0
            // shows four appointments with no completed count.
            if (refreshDataResponse.getBodyDto().getOrderIngNum() != 0) {
                orderInNum = refreshDataResponse.getBodyDto().getOrderIngNum();
                tv_appointment.setText("您有" + refreshDataResponse.getBodyDto().getOrderIngNum() + "项服务正在进行中");

            } else {
                if (refreshDataResponse.getBodyDto().getOrderNum() != 0) {
                    orderNum = refreshDataResponse.getBodyDto().getOrderNum();
                    orderComNum = refreshDataResponse.getBodyDto().getOrderComNum();
                    if (refreshDataResponse.getBodyDto().getOrderComNum() > 0) {
                        tv_appointment.setText("今日您有" + refreshDataResponse.getBodyDto().getOrderNum() + "个预约订单 (已完成" + refreshDataResponse.getBodyDto().getOrderComNum() + ")");
                    } else {
                        tv_appointment.setText("今日您有" + refreshDataResponse.getBodyDto().getOrderNum() + "个预约订单");

                    }
                } else {
                    img_clock.setVisibility(View.GONE);
                    tv_appointment.setText("今天还没人预约您的服务呢，请继续加油喔~");

                }
            }

            //活动图片
            if (refreshDataResponse.getBodyDto().getActivityPic() != null){
                activityPicUrl = refreshDataResponse.getBodyDto().getActivityPic().getUrl();
                activityPicTitle = refreshDataResponse.getBodyDto().getActivityPic().getNote();
            }

            // Cleared every time, so a response with no or an empty shicon leaves the marketing
            // grid empty.
            marketingtool.clear();
            if (refreshDataResponse.getBodyDto().getShicon()!=null&&refreshDataResponse.getBodyDto().getShicon().size()>0){
                marketingtool.addAll(refreshDataResponse.getBodyDto().getShicon());
            }
            toolsAdapter.notifyDataSetChanged();

            // When a listterner is set, it receives the message count as a string.
            if (listterner != null) {
                listterner.process(String.valueOf(refreshDataResponse.getBodyDto().getMessageCount()));
            }
            BaseApp.putInt(Splabel.STORE_LEVEL, refreshDataResponse.getBodyDto().getStore().getLevel());
            BaseApp.putInt(Splabel.VERSION, refreshDataResponse.getBodyDto().getStore().getVersion());
            BaseApp.putlong(Splabel.VERSION_ENDTIME, refreshDataResponse.getBodyDto().getStore().getVersion_endtime());
            BaseApp.putInt(Splabel.SURPLUS_DAY, refreshDataResponse.getBodyDto().getStore().getSurplus_day());

            // Stored so the next onResume and the badge builders read this response's counts.
            BaseApp.putInt("orderNum", refreshDataResponse.getBodyDto().getOrderNum());
            BaseApp.putInt("orderComNum", refreshDataResponse.getBodyDto().getOrderComNum());
            BaseApp.putInt("orderIngNum", refreshDataResponse.getBodyDto().getOrderIngNum());

            BaseApp.putInt("koubeiNew", refreshDataResponse.getBodyDto().getKoubeiNew());
            BaseApp.putInt("orderNew", refreshDataResponse.getBodyDto().getOrderNew());
            BaseApp.putInt("customNew", refreshDataResponse.getBodyDto().getCustomNew());
            BaseApp.putInt("ctmstaffnum", refreshDataResponse.getBodyDto().getCtmstaffnum());

            // Only staff_iscreator 1 sees the version message; here an unset role defaults to 0,
            // which hides it.
            if (BaseApp.getInt("staff_iscreator", 0) != 1) {
                layout_tymsg.setVisibility(View.GONE);

            } else {
                if (refreshDataResponse.getBodyDto().getStore().getVersion() == 1) {
                    layout_tymsg.setVisibility(View.VISIBLE);
                    tv_tymsg.setText("您正在使用【标准版】，购买【高级版】快速引流、复购");
                } else if (refreshDataResponse.getBodyDto().getStore().getVersion() == 2) {
                    layout_tymsg.setVisibility(View.VISIBLE);
                    tv_tymsg.setText("您正在使用【基础版】，购买【高级版】快速引流、复购");
                } else {
                    if (refreshDataResponse.getBodyDto().getStore().getVersion_endtime() == 0) {
                        layout_tymsg.setVisibility(View.GONE);
                    } else {
                        // For versions other than 1 or 2 with a nonzero end time: 90 days or fewer
                        // shows the message. Example: surplus_day 30 shows thirty days left with
                        // the end date, 0 or less shows the expired text, and 91 hides it.
                        if (refreshDataResponse.getBodyDto().getStore().getSurplus_day() <= 90) {
                            layout_tymsg.setVisibility(View.VISIBLE);
                            if (refreshDataResponse.getBodyDto().getStore().getSurplus_day() <= 0){
                                tv_tymsg.setText("您购买的【高级版】已于" + DateUtils.longToString(refreshDataResponse.getBodyDto().getStore().getVersion_endtime(), "yyyy年MM月dd日") + "，为不影响您使用，请尽快续费");
                            }else {
                                tv_tymsg.setText("您购买的【高级版】还剩" + refreshDataResponse.getBodyDto().getStore().getSurplus_day() + "天过期，到期日" + DateUtils.longToString(refreshDataResponse.getBodyDto().getStore().getVersion_endtime(), "yyyy年MM月dd日"));
                            }
                        } else {
                            layout_tymsg.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Without a DragonBoat block, the values from an earlier refresh remain.
            if (refreshDataResponse.getBodyDto().getDragonBoat() != null){
                banner_isclick = refreshDataResponse.getBodyDto().getDragonBoat().getIs_click();
                auto_coupon = refreshDataResponse.getBodyDto().getDragonBoat().getAuto_coupon();
                is_autocoupon = refreshDataResponse.getBodyDto().getDragonBoat().getIs_autocoupon();
            }
            if (refreshDataResponse.getBodyDto().getStore() != null){
                BaseApp.putInt(Splabel.is_shareshop, refreshDataResponse.getBodyDto().getStore().getIs_shareshop());
                BaseApp.putInt(Splabel.two11, refreshDataResponse.getBodyDto().getStore().getTwo11());
            }
            // Must run after the count keys and yqEndTime above are written, since the list
            // builders read them.
            updateTagCount();//更新小红点角标
            //角标
            BadgeUtil.resetBadgeCount(new Notification(), mActivity);
            // Resets, then sets the launcher badge to the sum of new reviews, orders and customers
            // plus messages. Example: 2 + 3 + 1 + 4 gives 10.
            BadgeUtil.setBadgeCount(new Notification(), mActivity, BaseApp.getInt("koubeiNew", 0) + BaseApp.getInt("orderNew", 0) + BaseApp.getInt("customNew", 0) + refreshDataResponse.getBodyDto().getMessageCount());
        }
        // Everything below needs the body, so a missing body ends here.
        if (refreshDataResponse.getBodyDto() == null) {
            return;
        }
        if (refreshDataResponse.getBodyDto().getToker_switch() != null) {
            BaseApp.putInt("tokerSwitch", refreshDataResponse.getBodyDto().getToker_switch());
        }
        // The cast assumes this fragment is hosted by HomeActivity whenever staff_iscreator is 1
        // or 2.
        if (BaseApp.getInt("staff_iscreator", -1) == 1 || BaseApp.getInt("staff_iscreator", -1) == 2) {
            //商家
            ((HomeActivity) mActivity).setViewMsgTag(refreshDataResponse.getBodyDto().getSysCount());
        }

        //加盟入口
        if (refreshDataResponse.getBodyDto().getJoinHands() != null) {
            // Loads the enrollment image from the same image base URL, with a bundled drawable as
            // placeholder.
            GlideImageLoader.getInstance().onDisplayImage(mActivity,iv_enrollment_entry, "http://img.example/images/pics/" + refreshDataResponse.getBodyDto().getJoinHands().getImg(), R.drawable.icon_enrollment_entry);
        }
        // Assigned even when null, so a response without joinHands makes the enrollment image tap
        // do nothing.
        joinHands = refreshDataResponse.getBodyDto().getJoinHands();
        enrollmentGuide = refreshDataResponse.getBodyDto().getEnrollmentGuide();
    }

    /**
     * 更新小红点
     */

    public void updateTagCount() {
        // Rebuilds only the current role's list from BaseApp in place and then refreshes the
        // shared adapter.
        if (BaseApp.getInt("staff_iscreator", 1) == 0) {
            //员工
            staffmanagetool.clear();
            getstaffmanagetoolData();
        } else {
            //老板
            bossmanagetool.clear();
            getbossmanagetoolData();
        }
        adapter.notifyDataSetChanged();

    }
    /**
     * 更新分享立减红点
     */
    public void ShareDiscountRed() {
        // Clears show_red on every marketing tool and redraws the grid; the next refresh replaces
        // these entries with server values.
        for (int i = 0; i < marketingtool.size(); i++) {
            marketingtool.get(i).setShow_red(0);
        }
        toolsAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the refresh layout on a pull; the result arrives in upLoadStartPage, which stops
     * the header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshHomeData();
    }
}
