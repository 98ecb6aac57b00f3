/*
 * Shows a staff member's own profile page and lets them edit or share it. initStaticView binds the
 * views and registers for EventBus, and initStaticData asks the presenter to load details, which
 * come back through updateUI to fill the header, counters, rating and comment list. The title-bar
 * image action opens a drop-down popup; its entries either start the edit screen for a result or
 * fill and show a share dialog from the last loaded details. A returned result code 66 reloads the
 * details and sets a flag so that leaving reports 200, while EventBus events update the name, work
 * year and photo in place.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.decoupled.MyPageControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.DataSynEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.MyPagepresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.StaffCommentAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 *
 */
public class MyPageActivity extends BaseActivity<MyPagepresenterCompl> implements MyPageControl.IMyPageView, CommonPopupWindow.ViewInterface {
    private CircleImageView iv_photo;
    private TextView tv_jointime, tv_name, tv_rank, tv_workyear, tv_turnover, tv_ser_daynum,
            tv_sered_daynum,tv_sernum,tv_serednum, tv_goodcomment, tv_allcomment;
    private RatingBar rb_starlevel;
    private LinearLayout ll_allcomment,linear_contacts;
    private RecyclerView rv_comment_listview;
    private StaffCommentAdapter adapter;
    /**
     * Backing list handed to the adapter; updateUI replaces the adapter's contents rather than
     * this field.
     */
    private List<StaffDetailsDto.StaffCommentdto> staffInfoList;
    /**
     * Body of the last loaded details; null until the first updateUI, and the share entry and the
     * comment-list click both check for that.
     */
    private StaffDetailsDto.StaffDetailBodyDto staffDetailsBodyDto;
    /**
     * Built once in initStaticData, with an extra argument of 4 when the stored store level is 3.
     */
    private ShareDialog shareDialog;
    /**
     * 标记头像是否改变
     */
    private boolean isChangeVatar;

    @Override
    protected void initStaticView() {

        super.initStaticView();
        // The presenter must exist before initStaticData calls mPresenter.mypage().
        createPresenter(new MyPagepresenterCompl(this));
        // Without this registration the two @Subscribe methods below never receive events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setTitleBar(txtTitle, R.string.txt_staffdetails_title, imgRightAdd);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出 Activity
                if (isChangeVatar)
                    setResult(200);
                // Result 200 is set only after a change was reported through onActivityResult, so
                // the caller can tell whether to refresh.
                finish();
            }
        });
        iv_photo = findViewById(R.id.iv_photo);
        tv_jointime = findViewById(R.id.tv_jointime);
        tv_name = findViewById(R.id.tv_name);
        tv_rank = findViewById(R.id.tv_rank);
        tv_workyear = findViewById(R.id.tv_workyear);
        tv_turnover = findViewById(R.id.tv_turnover);
        tv_ser_daynum = findViewById(R.id.tv_ser_daynum);
        tv_sered_daynum = findViewById(R.id.tv_sered_daynum);
        tv_sernum = findViewById(R.id.tv_sernum);
        tv_serednum = findViewById(R.id.tv_serednum);
        tv_goodcomment = findViewById(R.id.tv_goodcomment);
        rb_starlevel = findViewById(R.id.rb_starlevel);
        ll_allcomment = findViewById(R.id.ll_allcomment);
        linear_contacts = findViewById(R.id.linear_contacts);
        tv_allcomment = findViewById(R.id.tv_allcomment);
        rv_comment_listview = findViewById(R.id.rv_comment_listview);
        // initStaticData later attaches the adapter to this RecyclerView, so this method must run
        // first.
        rv_comment_listview.setLayoutManager(new LinearLayoutManager(this));
        ll_allcomment.setOnClickListener(this);
    }

    /**
     * A field initializer runs at construction, so this action already exists when initStaticView
     * passes it to setTitleBar.
     */
    TitleBar.ImageAction imgRightAdd = new TitleBar.ImageAction(R.drawable.icon_projectmanage_add) {

        @Override
        public void performAction(View view) {
            // The popup is anchored below the title bar's view for this action.
            showDownPop(txtTitle.getViewByAction(imgRightAdd));
        }
    };

    /**
     * 弹出框
     */
    private CommonPopupWindow popupWindow;

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {

        super.initStaticData(intent, savedInstanceState);
        mPresenter.mypage();
        staffInfoList = new ArrayList<>();
        adapter = new StaffCommentAdapter(this, staffInfoList, R.layout.item_staff_comment);
        rv_comment_listview.setAdapter(adapter);
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new ShareDialog(this, 4);
        } else {
            shareDialog = new ShareDialog(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mypage;
    }


    /**
     * 显示右上角弹出框
     *
     * @param view
     */
    public void showDownPop(View view) {
        // Keeps a second popup from opening on top of one that is still showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A new popup is built on each call; passing this as the listener makes the builder hand
        // the inflated layout back through getChildView, where the two entries get their clicks.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_my_page)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.6f)
                .create();
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.pop_my_page) {
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 200; the edit screen's result is handled in onActivityResult,
                    // which only reacts to result code 66.
                    startActivityForResult(StaffChangeInfoActivity.class, 200);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before the first updateUI there is no photo or data to share, so the popup
                    // just closes.
                    if (staffDetailsBodyDto == null) {
                        popupWindow.dismiss();
                        return;
                    }
                    shareDialog.setWxShareImgUrl(ContactsUrl.XCX_STAFF_SHAR);
                    shareDialog.setImageUrl("http://www.img.example/images/photos/" + staffDetailsBodyDto.getStaff_photo());
                    shareDialog.setWxShareTitle("发现了一个很棒的美容师，分享给你，快去试试吧~");
                    // The page path carries staff id, store id and is_share=1 as a query string,
                    // e.g. "?staff_id=5&store_id=9&is_share=1".
                    shareDialog.setPagePath(AppString.SMALLAPP_MYPAGE_PAGEPATH + "?staff_id=" + getStaff_id() + "&store_id="+getStore_id()+"&is_share=1");
                    shareDialog.setShareTitle("推荐靠谱美容师一个");
                    shareDialog.setShareUrl("http://app.example/api/public/v325/H5/staffCnt/id/"+ getStaff_id()+"/store_id/"+getStore_id());
                    shareDialog.setTextContent("品质服务超一流，助你美过天际！");
                    shareDialog.show();
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void updateUI(StaffDetailsDto staffDetailsDto) {
        // A null response leaves whatever the page already shows.
        if (staffDetailsDto == null)
            return;
        staffDetailsBodyDto = staffDetailsDto.getData();
        GlideImageLoader.getInstance().setImageVatar(this, iv_photo, "http://www.img.example/images/photos/" + staffDetailsDto.getData().getStaff_photo());
        tv_name.setText(staffDetailsDto.getData().getStaff_name());
        // The photo name is also stored under "staff_photo" for use outside this screen.
        BaseApp.putString("staff_photo", staffDetailsDto.getData().getStaff_photo());
        tv_rank.setText(staffDetailsDto.getData().getStaff_rank());
        String[] work_year = getResources().getStringArray(R.array.work_year);
        // -1 means no work year; any other value indexes R.array.work_year, so 2 shows the array's
        // third entry.
        if (staffDetailsDto.getData().getStaff_year() != -1)
            tv_workyear.setText(work_year[staffDetailsDto.getData().getStaff_year()]);
        else
            tv_workyear.setText("未设置");
        tv_jointime.setText("加入时间" + NumberUtils.getDateFormat("yyyy-MM-dd", Long.valueOf(staffDetailsDto.getData().getAdd_time())));
        tv_turnover.setText(staffDetailsDto.getData().getAllIncome() + "");
        // The served-customer count gets a trailing slash, e.g. 12 shows as "12/", next to the
        // service count in tv_serednum.
        tv_sernum.setText(staffDetailsDto.getData().getServiceCustom()+"/");
        tv_serednum.setText(staffDetailsDto.getData().getServiceCount()+"");
        // A zero daily count hides its view instead of showing 0; the same rule applies to the
        // times count below.
        if (staffDetailsDto.getData().getServiceCountNew() == 0)
            tv_ser_daynum.setVisibility(View.GONE);
        else {
            tv_ser_daynum.setVisibility(View.VISIBLE);
            tv_ser_daynum.setText(staffDetailsDto.getData().getServiceCountNew() + "");
        }
        if (staffDetailsDto.getData().getServiceTimesNew() == 0)
            tv_sered_daynum.setVisibility(View.GONE);
        else {
            tv_sered_daynum.setVisibility(View.VISIBLE);
            tv_sered_daynum.setText(staffDetailsDto.getData().getServiceTimesNew() + "");
        }
        tv_goodcomment.setText(staffDetailsDto.getData().getGoodComment() + "");
        // The same goodComment value drives both the text and the star rating.
        rb_starlevel.setRating(staffDetailsDto.getData().getGoodComment());
        tv_allcomment.setText("全部点评(" + staffDetailsDto.getData().getCommentCount() + ")");
        // A null or empty list keeps the previous comments rather than clearing them.
        if (staffDetailsDto.getData().getCommentList() != null&&staffDetailsDto.getData().getCommentList().size() > 0) {
            adapter.addAllAndClear(staffDetailsDto.getData().getCommentList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 66 counts, whatever the request code; setResult(167) is overridden by
        // 200 if the user then leaves by the title button or back, since the flag is now set.
        if (resultCode == 66) {
            isChangeVatar = true;
            mPresenter.mypage();
            setResult(167);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_allcomment) {
            Bundle bundle = new Bundle();
            // Without loaded details the bundle carries no "id", but the comment list still opens.
            if (staffDetailsBodyDto != null) {
                bundle.putString("id", staffDetailsBodyDto.getId());
            }
            startActivity(StaffCommentListActivity.class,bundle);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the title-bar back button so both exits report 200 after a change.
        if (isChangeVatar)
            setResult(200);
        finish();
    }

    /**
     * 同步个人资料
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        if (event != null) {
            // The event's map values under "name" and "workyear" are cast to CharSequence and
            // shown without reloading.
            tv_name.setText((CharSequence) event.getMsgMap().get("name"));
            tv_workyear.setText((CharSequence) event.getMsgMap().get("workyear"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvents(DataStringEvent event) {
        if (event.getMsg() != null) {
            // The message is treated as a local file path, so the new photo shows before any
            // reload.
            GlideImageLoader.getInstance().disPlayImageFile(this, new File(event.getMsg()), iv_photo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initStaticView so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

}
