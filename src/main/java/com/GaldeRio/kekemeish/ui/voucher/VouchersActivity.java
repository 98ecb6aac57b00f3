/*
 * Shows a store's vouchers in two tabs, in progress and history, and lets some staff add, delete
 * and share them. Switching tabs goes through setStatusTextColor, which resets paging, builds a
 * fresh adapter over that tab's list and asks the presenter for data. The presenter answers
 * through updateUI(VouchersResponse), which fills the list for the current status. History loads
 * in pages of 10 by the last item's id, while the in-progress tab loads once with paging off. The
 * adapter reports selected ids through deleteVoucher, and the delete dialog joins them and sends
 * them to the presenter.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.decoupled.IVouchersContacts;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.VouchersPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.VouchersAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券界面
 */
public class VouchersActivity extends BaseActivity<VouchersPresenterCompl> implements IVouchersContacts.IVouchersView,OnLoadMoreListener,DeleteVoucher, CommonPopupWindow.ViewInterface {

    private RecyclerView mRecycleView;
    /**
     * Add, complete and delete only get click listeners when the cached staff_iscreator value is 1
     * or 2; otherwise the add button and bottom bar are hidden.
     */
    private Button btn_underway,btn_history,btn_add_vouchers;//进行中，历史
    private CommonPopupWindow popupWindow;
    private SmartRefreshLayout refresh_layout;
    private ShareDialog shareDialog;
    /**
     * status picks which list, adapter and fetch are used; lastId is the paging cursor, and 0
     * means the next response is a first page that replaces the list.
     */
    private int status=1,lastId=0;//1,进行中；2：历史
    /**
     * Two separate lists, so switching tabs keeps the other tab's data until it is reloaded.
     */
    private List<VouchersResponse.VochersResponseDto> mVouchersList,hisVouchersList;
    private VouchersAdapter adapter;
    private Button btn_complete,btn_delete;
    private LinearLayout layout_bottm;
    private CenterDialog deleteDialog;
    /**
     * Ids currently selected for deletion; deleteVoucher swaps in the adapter's list, and a tab
     * switch clears it.
     */
    private List<String> deleteId;
    /**
     * banner_isclick comes from the launching intent and is passed unchanged to the add screen.
     */
    private int banner_isclick,shareType=1;
    private LinearLayout ll_listlayout,ll_nulldata_layout;//列表，空页布局
    /**
     * Opens the more menu anchored under this action's own view in the title bar.
     */
    private TitleBar.ImageAction titleRight=new TitleBar.ImageAction(R.drawable.icon_staffdetails_more) {
        @Override
        public void performAction(View view) {
            showDownPop(txtTitle.getViewByAction(titleRight));

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vouchers;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,R.string.txt_title_vouchers,titleRight);
        createPresenter(new VouchersPresenterCompl(this));
        btn_underway=findViewById(R.id.btn_underway);
        btn_history=findViewById(R.id.btn_history);
        ll_listlayout=findViewById(R.id.ll_listlayout);
        ll_nulldata_layout=findViewById(R.id.ll_nulldata_layout);
        btn_add_vouchers=findViewById(R.id.btn_add_vouchers);
        refresh_layout= findViewById(R.id.refresh_layout);
        mRecycleView= findViewById(R.id.mRecycleView);
        btn_complete=findViewById(R.id.btn_complete);
        btn_delete=findViewById(R.id.btn_delete);
        layout_bottm=findViewById(R.id.layout_bottm);
        if(BaseApp.getInt("staff_iscreator",-1)==1||BaseApp.getInt("staff_iscreator",-1)==2){
            btn_add_vouchers.setOnClickListener(this);
            btn_complete.setOnClickListener(this);
            btn_delete.setOnClickListener(this);
        }else {
            btn_add_vouchers.setVisibility(View.GONE);
            layout_bottm.setVisibility(View.GONE);
        }
        btn_underway.setOnClickListener(this);
        btn_history.setOnClickListener(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(VouchersActivity.this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() is dereferenced directly, so the caller must start this screen with a
        // bundle; the key defaults to 2 when absent.
        banner_isclick=intent.getExtras().getInt("banner_isclick",2);
        deleteId=new ArrayList<>();
        mVouchersList=new ArrayList<>();
        hisVouchersList=new ArrayList<>();
        // Needs deleteId and both lists created first, since it clears deleteId and gives a list
        // to the adapter; it also starts the first in-progress fetch.
        setStatusTextColor();
        //删除提示框
        deleteDialog=new CenterDialog(this, R.layout.dialog_new_vouchers, new int[]{R.id.dialog_message,R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER,
                new String[]{"删除后将不会被找回，确认删除？","取消","确认"});
        deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        // Joins the selected ids with commas and no trailing comma, e.g.
                        // ["5","8","9"] gives "5,8,9".
                        StringBuilder sb=new StringBuilder();
                        if(deleteId.size()>0){
                            for (int i = 0; i < deleteId.size(); i++) {
                                if(i==(deleteId.size()-1)){
                                    sb.append(deleteId.get(i));
                                }else {
                                    sb.append(deleteId.get(i)).append(",");
                                }

                            }
                        }
                        mPresenter.delcoupon(sb.toString());
                        dialog.dismiss();
                        break;
                }
            }
        });
        // A cached store level of 3 picks the two-argument ShareDialog constructor; any other
        // value, including the default 1, picks the plain one.
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new ShareDialog(this,4);
        } else {
            shareDialog = new ShareDialog(this);
        }
    }

    /**
     * 更新列表数据
     */
    @Override
    public void updateUI(VouchersResponse vouchersResponse) {
        // Only a first page, with lastId 0, clears the list; a load-more response is appended. The
        // final branch clears both lists for any other status value.
        if(lastId==0){
            if(status==1){
                mVouchersList.clear();
            }else if(status==2){
                hisVouchersList.clear();
            }else {
                mVouchersList.clear();
                hisVouchersList.clear();
            }

        }
        // Ends the footer's loading state on every response, including an empty one.
        refresh_layout.finishLoadMore();
        if (vouchersResponse.getData() != null && vouchersResponse.getData().size() > 0) {
            ll_listlayout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            if(status==1){
                mVouchersList.addAll(vouchersResponse.getData());
                // The bottom delete bar comes back only for the in-progress tab and only for staff
                // allowed to edit; history always hides it.
                if(BaseApp.getInt("staff_iscreator",-1)==1||BaseApp.getInt("staff_iscreator",-1)==2){
                    layout_bottm.setVisibility(View.VISIBLE);
                }
            }else {

                hisVouchersList.addAll(vouchersResponse.getData());
                layout_bottm.setVisibility(View.GONE);
            }
            // Adapter gets the status again before redrawing, so rows render for the tab that
            // requested the data.
            adapter.setStatus(status);
            adapter.notifyDataSetChanged();
        } else {
           // An empty response shows the empty-page layout only when that tab's list is also
           // empty, so an empty later page keeps the rows already loaded.
           if(status==1){
               if(mVouchersList.size()<=0){
                   ll_listlayout.setVisibility(View.GONE);
                   ll_nulldata_layout.setVisibility(View.VISIBLE);
               }
           }else {
               if(hisVouchersList.size()<=0){
                   ll_listlayout.setVisibility(View.GONE);
                   ll_nulldata_layout.setVisibility(View.VISIBLE);
               }
           }

        }
    }

    /**
     * 显示popupwindow
     * @param view
     */
    public void  showDownPop(View view){
        // While the popup is showing, a second tap does nothing; otherwise a new popup is built
        // each time.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow =new CommonPopupWindow.Builder(this)
                    .setView(R.layout.pop_voucherlist)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(VouchersActivity.this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.6f)
                    .create();
            popupWindow.showAsDropDown(view);
        }

    }

    /**
     * popupwindow 绑定点击事件
     * @param view
     * @param layoutResId
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Wires the two menu entries of the popup layout; each closes the popup after acting.
        if(layoutResId==R.layout.pop_voucherlist){
            view.findViewById(R.id.tv_data_statistics).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(VouchersDataWebActivity.class);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing needs at least one in-progress voucher loaded, checked on the
                    // in-progress list whichever tab is open.
                    if(mVouchersList.size()<=0){
                        ToastUtils.showLong("快去添加一张代金券再来分享吧!");
                    }else {
                        shareDialog.setWxShareImgUrl(ContactsUrl.XCX_COUPON_SHAR);
                        shareDialog.setImageUrl("http://img.coupon-app.example/images/kkmimg/default/logo.png");
                        shareDialog.setWxShareTitle("【"+BaseApp.getString("storeName", "") + "】" + "代金券风暴来袭，大家都在抢，快来加入我们！");
                        shareDialog.setPagePath(AppString.SMALLAPP_VOUCHERLIST_PAGEPATH+
                                        "?store_id=" + BaseApp.getInt("store_id", 0) + "&" + "is_share=1");
                        shareDialog.setShareTitle("【"+BaseApp.getString("storeName", "") + "】" + "代金券风暴来袭，大家都在抢，快来加入我们！");
                        // The store id and the current time are appended, so each share link
                        // differs.
                        shareDialog.setShareUrl("http://web.coupon-app.example/kkmnew/application/h5/coupon/shareCouponList/shareCouponList.html?" + "store_id=" + BaseApp.getInt("store_id", 0)
                                + "&" + "v=" + System.currentTimeMillis());
                        shareDialog.setTextContent("美容下单先领券，项目实惠看的见");
                        shareDialog.show();
                    }

                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * No-argument update reloads the current tab from its first page.
     */
    @Override
    public void updateUI() {
        setStatusTextColor();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle=null;
        switch (view.getId()){
            case R.id.btn_complete:
            // Complete and add both open the add screen with request code 200; its result comes
            // back in onActivityResult.
            case R.id.btn_add_vouchers:
                bundle=new Bundle();
                bundle.putInt("banner_isclick",banner_isclick);
                startActivityForResult(AddNewVouchersActivity.class,bundle,200);
                break;
            case R.id.btn_underway:
                // Only status changes here; setStatusTextColor then restyles the buttons and
                // reloads.
                status=1;
                setStatusTextColor();
                break;
            case R.id.btn_history:
                status=2;
                setStatusTextColor();
                break;
            case R.id.btn_delete:
                deleteDialog.show();
                break;

        }
    }

    private void setStatusTextColor(){
        // Resets the cursor before any fetch, so the first response clears rather than appends.
        lastId=0;
        deleteId.clear();
        int textSize17=getResources().getDimensionPixelSize(R.dimen.activity_text_size_17);
        int textSize15=getResources().getDimensionPixelSize(R.dimen.activity_text_size_15);
        // Delete starts disabled until deleteVoucher reports a non-empty selection.
        btn_delete.setEnabled(false);
        if(status==1){
            // A new adapter is built on each switch, so the item-click listener below must be
            // attached again every time.
            adapter =new VouchersAdapter(this,mVouchersList,R.layout.adapter_vouchers_item,status,mPresenter);
            mRecycleView.setAdapter(adapter);
            // Pull-to-refresh and load-more are both off for the in-progress tab; that list is
            // fetched in one request.
            refresh_layout.setEnableLoadMore(false);
            refresh_layout.setEnableRefresh(false);
            btn_underway.setSelected(true);
            btn_history.setSelected(false);
            btn_underway.setTextColor(getResources().getColor(R.color.white));
            btn_underway.setTextSize(0,textSize17);
            btn_underway.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btn_history.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_history.setTextSize(0,textSize15);
            btn_history.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPresenter.getCurrentVouchersList();
        }else {
            adapter =new VouchersAdapter(this,hisVouchersList,R.layout.adapter_vouchers_item,status,mPresenter);
            mRecycleView.setAdapter(adapter);
            // History enables load-more with this activity as listener, so scrolling to the end
            // calls onLoadMore.
            refresh_layout.setEnableLoadMore(true);
            refresh_layout.setOnLoadMoreListener(this);
            refresh_layout.setEnableRefresh(false);
            refresh_layout.setRefreshFooter(new ClassicsFooter(this));
            refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
            refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
            refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
            btn_underway.setSelected(false);
            btn_history.setSelected(true);
            btn_history.setTextColor(getResources().getColor(R.color.white));
            btn_history.setTextSize(0,textSize17);
            btn_history.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btn_underway.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_underway.setTextSize(0,textSize15);
            btn_underway.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // First history page: 10 items with cursor 0.
            mPresenter.getHistroyVouchersList(10,lastId);
        }
        // The click reads status when it fires, not when it is attached, to choose which list the
        // position indexes.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(status==1){
                    // Details open only when send_number is above 0; the id goes as a string under
                    // coupon_id.
                    if(mVouchersList.get(position).getSend_number()>0){
                        Bundle bundle=new Bundle();
                        bundle.putString("coupon_id",String.valueOf(mVouchersList.get(position).getId()));
                        startActivity(VouchersGetDetailsWebActivity.class,bundle);
                    }else {
                        ToastUtils.showLong("该代金券还没人领取哦~");
                    }
                }else {
                    if(hisVouchersList.get(position).getSend_number()>0){
                        Bundle bundle=new Bundle();
                        bundle.putString("coupon_id",String.valueOf(hisVouchersList.get(position).getId()));
                        startActivity(VouchersGetDetailsWebActivity.class,bundle);
                    }else {
                        ToastUtils.showLong("该代金券还没人领取哦~");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 39 from the add screen switches back to the in-progress tab and reloads it;
        // any other result leaves the screen unchanged.
        if(resultCode==39){
            status=1;
            setStatusTextColor();
        }
    }
    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A list size that is an exact multiple of 10 means the last page was full, so another is
        // requested after the last item's id. With 20 items the next request uses item 20's id;
        // with 15 the previous page was short and loading just stops.
        if(hisVouchersList.size()>0){
            if(hisVouchersList.size()%10==0){
                lastId=hisVouchersList.get(hisVouchersList.size()-1).getId();
                mPresenter.getHistroyVouchersList(10,lastId);
            }else {
                refreshLayout.finishLoadMore();
            }
        }else {
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * 删除代金券
     * @param ids
     */
    @Override
    public void deleteVoucher(List<String> ids) {
        // Keeps the adapter's list itself rather than a copy, and the delete button is enabled
        // only while it holds at least one id.
        deleteId=ids;
        if(deleteId.size()>0){
            btn_delete.setEnabled(true);
        }else {
            btn_delete.setEnabled(false);
        }
    }
}
