/*
 * Hosts the main screen: a bottom tab bar whose buttons and fragments depend on the user's role,
 * and a title bar whose message badge is attached only for the tab at index 0. initStaticView
 * binds the buttons and registers for EventBus; initStaticData then fills the fragment and button
 * lists in matching order, so a tab's position in mTabList is also its fragment's position in
 * mFragmentList. onClick turns the pressed button into that shared index and hands it to
 * getFragmentIndex, whose result becomes the previous index. Start-up dialogs prompt for profile,
 * store and notification settings, and the badge count comes from the intent, process() and
 * EventBus events.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.HomeRefreshDataResponse;
import com.GaldeRio.kekemeish.decoupled.HomeBannerControl;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.HelpPresenterCompl;
import com.GaldeRio.kekemeish.presenter.HomeBannerPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.FindFragemnt;
import com.GaldeRio.kekemeish.ui.projection.frag.HomeFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.Mefragment;
import com.GaldeRio.kekemeish.utils.DataCleanManager;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomeBannerPresenterCompl> implements HomeBannerControl.IBannerView, CenterDialog.OnCenterItemClickListener, BaseFragment.FragmentInteraction {
    private Button btnHome, btnshopping, btnfind, btnpersonal;
    /**
     * currentTabFragment is the selected position in mTabList and mFragmentList, and beforeIndex
     * is the position selected before the latest click; both start at 0, the tab that addBottomTab
     * marks selected.
     */
    private int currentTabFragment = 0, beforeIndex = 0;
    /**
     * Milliseconds of the last back press that showed the exit toast; 0 until the first press.
     */
    private long time;
    private View titleRightView;
    private TextView tv_msg_count;
    /**
     * Unread message count for the title badge; values up to 99 are shown as the number, anything
     * larger as 99+.
     */
    private int msg_count;
    private ArrayList<Button> mTabList;
    private CenterDialog centerDialog;
    private HomeFragment homefragment;
    private MbcFragment mbcFragment;
    private FindFragemnt findFragemnt;
    private Mefragment mefragment;
    /**
     * Whether system notifications are enabled for the app, sampled once in initStaticData.
     */
    private boolean isOpened;
    private CenterDialog notificationDialog;
    private ArrayList<Fragment> mFragmentList;//Fragment类型的集合
    private View viewMsgTag;//底部消息标签

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Paired with unregister in onDestroy; onDataSynEvents receives DataStringEvent posts on
        // the posting thread.
        EventBus.getDefault().register(this);
        createPresenter(new HomeBannerPresenterCompl(this));
        setTitleBar(txtTitle, BaseApp.getString("storeName", ""), null);
        txtTitle.setLeftVisible(false);
        mTabList = new ArrayList<>();
        btnHome = findViewById(R.id.linear_home);
        btnshopping = findViewById(R.id.linear_shopping);
        btnfind = findViewById(R.id.linear_find);
        btnpersonal = findViewById(R.id.linear_personal);
        viewMsgTag = findViewById(R.id.viewMsgTag);

        btnHome.setOnClickListener(this);
        btnshopping.setOnClickListener(this);
        btnfind.setOnClickListener(this);
        btnpersonal.setOnClickListener(this);
        // Inflated without a parent and kept for reuse; addView attaches it to the title bar only
        // on tab index 0.
        titleRightView = LayoutInflater.from(this).inflate(R.layout.title_right_layout, null);
        tv_msg_count = titleRightView.findViewById(R.id.tv_msg_count);

        //动态获取权限
        AndPermission.with(this).requestCode(200)
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE").callback(listenr).start();

    }

    /**
     * 添加底部tab列表
     *
     * @param btn
     */
    private void addBottomTab(Button... btn) {
        // Clearing first keeps the list to exactly the buttons passed; at least one is needed or
        // get(0) throws, and it is marked selected to match both indices starting at 0.
        mTabList.clear();
        mTabList.addAll(Arrays.asList(btn));
        mTabList.get(0).setSelected(true);
    }

    /**
     * 添加fragment
     *
     * @param fragments
     */
    private void addFragments(Fragment... fragments) {
        // Fragments must be passed in the same order as the buttons given to addBottomTab, because
        // both lists are read by the same tab position.
        mFragmentList.clear();
        mFragmentList.addAll(Arrays.asList(fragments));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Asks DataCleanManager to clear the given image folder each time this screen is created.
        DataCleanManager.clearAllCache(this, "mnt/sdcard/kkmshimg/");
        // A missing extra gives 0, which hides the badge in addView.
        msg_count = intent.getIntExtra("msg_count", 0);
        // initFragment fills the two lists that onClick indexes; addView then draws the badge for
        // the starting tab 0.
        initFragment();
        addView();
        HelpPresenterCompl helpUtilPresenter = new HelpPresenterCompl(this);
        helpUtilPresenter.versionUpdate();

        // When both the stored staff name and photo are empty or unset, two dialogs open together:
        // a push hint handled by this activity's OnCenterItemClick, and a store-set dialog whose
        // button opens the staff info screen.
        if ("".equals(BaseApp.getString("staff_Name", "")) && "".equals(BaseApp.getString("staff_photo", ""))) {
            centerDialog = new CenterDialog(this, R.layout.dialog_push_hint, new int[]{R.id.tv_complete_now, R.id.img_canncel}, false);
            centerDialog.setOnCenterItemClickListener(this);
            centerDialog.show();

            // getViewList follows the id array order, so index 0 is the text and index 1 the
            // button; the casts below depend on that order.
            final CenterDialog staffDialog = new CenterDialog(this, R.layout.dialog_store_set, new int[]{R.id.tv_content, R.id.btn_right_away, R.id.img_close}, false);
            staffDialog.show();
            ((TextView) staffDialog.getViewList().get(0)).setText("亲爱哒，欢迎您加入" + BaseApp.getString("storeName", ""));
            ((Button) staffDialog.getViewList().get(1)).setText("马上去补充信息，让大家认识你吧");
            staffDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.btn_right_away:
                            startActivity(StaffChangeInfoActivity.class);
                            break;
                    }
                }
            });
        }


        // The dialog is always built so the listener below can be attached, but it is shown only
        // when notifications are off and the stored OPEN_NOTIFICATION flag is still its default 1.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        isOpened = manager.areNotificationsEnabled();
        // Views follow the id array: two message texts, then the cancel and positive buttons,
        // matching indices 0 to 3 used below.
        notificationDialog = new CenterDialog(this, R.layout.dialog_custom_0, new int[]{R.id.dialog_message, R.id.dialog_message0, R.id.cancel_Button, R.id.positive_Button});
        notificationDialog.setCanceledOnTouchOutside(true);
        if (!isOpened && (BaseApp.getInt(Splabel.OPEN_NOTIFICATION, 1) == 1)) {
            notificationDialog.show();
            ((TextView) notificationDialog.getViewList().get(0)).setText("通知权限设置");
            ((TextView) notificationDialog.getViewList().get(1)).setText("您尚未开启通知权限,现在去开启？");
            ((Button) notificationDialog.getViewList().get(2)).setText("取消");
            ((Button) notificationDialog.getViewList().get(3)).setText("设置");
        }

        notificationDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        // Storing 2 makes the show condition false, so the prompt stays hidden on
                        // later launches.
                        BaseApp.putInt(Splabel.OPEN_NOTIFICATION, 2);
                        break;
                    case R.id.positive_Button:
                        // Opens the system app-details page for this package; the flag stays 1, so
                        // the prompt returns next launch if notifications are still off.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 界面初始化
     */
    private void initFragment() {
        // All four fragments are created whatever the role, because onActivityResult and
        // onDataSynEvents call homefragment and mefragment directly.
        mFragmentList = new ArrayList<>();
        homefragment = new HomeFragment();
        //商城
        mbcFragment = new MbcFragment();
        findFragemnt = new FindFragemnt();
        mefragment = new Mefragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Boss gets four tabs, vendor three without home and with the title hidden, others three
        // without shopping. Example: for a vendor mTabList is [shopping, find, personal], so find
        // sits at index 1.
        if (StatusUtils.isBoss()) {
            // Only a boss whose stored isfirst_login is 1 sees the store-set dialog; its
            // btn_right_away opens store settings through OnCenterItemClick.
            if (BaseApp.getInt("isfirst_login", -1) == 1) {
                centerDialog = new CenterDialog(this, R.layout.dialog_store_set, new int[]{R.id.btn_right_away, R.id.img_close}, false);
                centerDialog.setOnCenterItemClickListener(this);
                centerDialog.show();
            }
            addFragments(homefragment, mbcFragment, findFragemnt, mefragment);
            addBottomTab(btnHome, btnshopping, btnfind, btnpersonal);
        } else {
            if (StatusUtils.isVendor()) {
                addFragments(mbcFragment, findFragemnt, mefragment);
                addBottomTab(btnshopping, btnfind, btnpersonal);
                txtTitle.setVisibility(View.GONE);
                btnHome.setVisibility(View.GONE);
            } else {
                addFragments(homefragment, findFragemnt, mefragment);
                addBottomTab(btnHome, btnfind, btnpersonal);
                btnshopping.setVisibility(View.GONE);
            }
        }
        // Only the first fragment for the current role is added to fragment_content here.
        transaction.add(R.id.fragment_content, mFragmentList.get(0)).remove(mFragmentList.get(1)).commit();
    }

    //注销EventBus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // copyClipboard runs on the first resume after the first-join flag is set; clearing the
        // flag makes later resumes skip it.
        if (StatusUtils.isFirstJoinHome()) {
            copyClipboard();
            StatusUtils.setFirstJoinHome(false);
        }
    }

    /*********
     * 各个底部标签的点击事件
     **********/
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linear_home:
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setTitle(BaseApp.getString("storeName", ""));
                // indexOf gives the role-dependent position: find is 2 for a boss but 1 for the
                // other roles, so indices must never be hard-coded.
                currentTabFragment = mTabList.indexOf(btnHome);
                break;
            case R.id.linear_shopping:
                txtTitle.setVisibility(View.GONE);
                currentTabFragment = mTabList.indexOf(btnshopping);
                break;
            case R.id.linear_find:
                viewMsgTag.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setTitle(R.string.txt_title_find);
                currentTabFragment = mTabList.indexOf(btnfind);
                break;
            case R.id.linear_personal:
                currentTabFragment = mTabList.indexOf(btnpersonal);
                txtTitle.setVisibility(View.GONE);
                break;

        }


        addView();
        // Pressing the already selected tab leaves both selection flags unchanged.
        if (currentTabFragment != beforeIndex) {
            mTabList.get(currentTabFragment).setSelected(true);
            mTabList.get(beforeIndex).setSelected(false);
        }
        // getFragmentIndex gets the new and old positions plus the list and container; its return
        // value is kept as the previous index for the next click.
        beforeIndex = getFragmentIndex(currentTabFragment, beforeIndex, mFragmentList, R.id.fragment_content);
    }

    /**
     * 添加改变头部视图
     */
    private void addView() {
        // Actions are removed first and the badge view re-added only for index 0, so any other tab
        // leaves the title bar without it.
        txtTitle.removeAllActions();
        switch (currentTabFragment) {
            case 0:
                if (msg_count != 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    // Example: msg_count 150 shows 99+, while 7 shows 7.
                    if (msg_count > 99) {
                        tv_msg_count.setText("99+");
                    } else {
                        tv_msg_count.setText(msg_count + "");
                    }
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }

                titleRightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(MessageActivity.class);
                    }
                });

                txtTitle.addActionView(titleRightView);
                break;
        }
    }

    /**
     * 再按一次退出程序
     */

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, shows the toast
        // and restarts the window; a second press within 2 s clears the activity stack and
        // finishes. Because time starts at 0, the first press always shows the toast.
        if (System.currentTimeMillis() - time > 2 * 1000) {
            ToastUtils.showShort("再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            StackManager.getInstance().clearAllActivitys();
            finish();
        }
    }

    @Override
    public void updateUI(HomeBannerResponse homeBannerResponse) {

    }

    @Override
    public void upLoadStartPage(HomeRefreshDataResponse refreshDataResponse) {
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Handles buttons from both the push hint dialog and the boss store-set dialog, told apart
        // by view id; the alias comes from stored settings.
        if (view.getId() == R.id.tv_complete_now) {
            BaseApp.cast(this).setAlias(BaseApp.getString("alias", ""));
        } else if (view.getId() == R.id.img_canncel) {
            BaseApp.cast(this).deleteAlias(BaseApp.getString("alias", ""));
        } else if (view.getId() == R.id.btn_right_away) {
            startActivity(StoreSettingActivity.class);
        }
    }

    @Override
    public void process(String url) {
        // Receives the unread count as a string: null or "0" hides the badge, and any other value
        // must parse as an int or Integer.parseInt throws. Storing it in msg_count lets addView
        // show the same count again when returning to tab 0.
        if (url == null || url.equals("0")) {
            tv_msg_count.setVisibility(View.GONE);
        } else {
            msg_count = Integer.parseInt(url);
            tv_msg_count.setVisibility(View.VISIBLE);
            if (Integer.parseInt(url) > 99) {
                tv_msg_count.setText("99+");
            } else {
                tv_msg_count.setText(url);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code: 200 and 202 refresh parts of the
        // personal fragment, and the discount code refreshes the home fragment.
        switch (resultCode) {
            case 200:
                mefragment.setVatar();
                break;
            case 202:
                mefragment.getUpdate();
                break;
            case 300:
                ToastUtils.showShort("从消息中返回");
                break;
            case MSG.SHAREDISCOUNT_ADDSUCCEED:   //获取红包信息
                homefragment.ShareDiscountRed();
                break;
        }
    }

    /****
     * 数据同步：刷新店铺名称及首页消息数量
     **/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDataSynEvents(DataStringEvent event) {
        // Only message "1" reloads the store name into the title; every event, whatever its
        // message, refreshes the home fragment's tag count.
        if ("1".equals(event.getMsg())) {
            txtTitle.setTitle(BaseApp.getString("storeName", ""));
        }
        homefragment.updateTagCount();
    }


    /**
     * 设置系统消息标签是否显示
     */
    public void setViewMsgTag(int sysCount) {
        // The bottom tag is shown only when there are system messages and the stored
        // staff_iscreator flag is 1; tapping the find tab hides it again.
        if (sysCount > 0 && BaseApp.getInt("staff_iscreator", 0) == 1) {
            viewMsgTag.setVisibility(View.VISIBLE);
        } else {
            viewMsgTag.setVisibility(View.GONE);
        }
    }


}
