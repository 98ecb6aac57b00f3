/*
 * Shows the claim records of one red envelope, named by the "redpacket_id" extra, under a summary
 * header, with pull-down refresh and paged load-more. initStaticView wires the title-bar share
 * action, the presenter, the views and the refresh layout. initStaticData builds the share dialog,
 * requests page 1 and binds the adapter to an empty list. The presenter answers through
 * updateUI(RedEnvelopGetListBean), which fills the header and clears or extends the list according
 * to the current page. onRefresh and onLoadMore only change page and re-request, leaving all
 * display work to that callback.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.decoupled.RedEnvelopeContacts;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.RedEnveLopePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.RedEnvelopGetListAdapter;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/***
 * 功能描述： 查红包领取记录列表
 */
public class RedEnvelopGetListActivity extends BaseActivity<RedEnveLopePresenterCompl>
                                       implements RedEnvelopeContacts.IRedEnveLopeView,
        OnRefreshLoadMoreListener {

   private TextView tv_red_time;//红包的开始日期
   private TextView tv_blessing_language;//红包的祝福语
   private TextView tv_red_status;//红包状态
   private TextView tv_already_receive;//已领取红包数量
   private TextView tv_red_all_count;//红包总数
   private TextView tv_red_already;
   private TextView tv_red_already_price;//已领取红包金额
   private TextView tv_red_residue;//剩余红包金额

    private TextView tv_not_data; //空数据
    private SmartRefreshLayout mRefreshLayout;
    private Bundle bundle;
    private RecyclerView mRecycleView;
    private int staff_iscreator = 0;
    private ArrayList<RedEnvelopGetListBean.DataBean.ListBean> mRedEvelopList;
    private RedEnvelopGetListAdapter adapter;
    /**
     * Key for every list request; it is read from the launching intent's extras in initStaticView.
     */
    private String redpacket_id="";
    /**
     * 1-based page sent with each request. updateUI reads it to decide between clearing and
     * appending, so it must be set before the request it belongs to.
     */
    private int page =1;
    private boolean isLoadMore =true;
    private ShareDialog shareDialog;//分享
    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelopgetlist;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        //设置标题栏
        setTitleBar(txtTitle, BaseApp.getString("storeName",""), null);
        //标题栏action  分享红包
       txtTitle.addAction(new TitleBar.TextAction("分享红包") {
           // shareDialog is assigned in initStaticData, so this action expects that step to have
           // run before the user taps it.
           @Override
           public void performAction(View view) {
               //微信分享
               shareDialog.setWxShareImgUrl(ContactsUrl.XCX_REDPACK_SHAR);
               shareDialog.setImageUrl("http://img.example/images/default/logo.png");
               shareDialog.setWxShareTitle("我正在【"+BaseApp.getString("storeName","")+"】抢百万随机红包，你也来试试运气吧~");
               // Page path built from the stored store id (0 if none is stored) plus is_share=1.
               // For example, store 12 gives "?store_id=12&is_share=1".
               shareDialog.setPagePath(AppString.SMALLAPP_REDPACKET_PAGEPATH+"?store_id="+BaseApp.getInt("store_id",0)+"&is_share=1");
               //链接分享
               shareDialog.setShareTitle("送你50元现金红包，打开克克美就能用");
               // Link is the share base URL, then the store id, then "/share_id/", then the staff
               // id from the base-class getters.
               shareDialog.setShareUrl(ContactsUrl.REDPaCKETSHARE_URL+getStore_id()+"/share_id/"+getStaff_id());
               shareDialog.setTextContent("克克美联合全国万家美容院邀你领取超值体验卡");
                shareDialog.show();
           }
       },false);

        // The presenter must exist before initStaticData, which calls mPresenter straight away.
        createPresenter(new RedEnveLopePresenterCompl(this));
        bundle = getIntent().getExtras();
        redpacket_id =bundle.getString("redpacket_id");
        mRefreshLayout =findViewById(R.id.refresh_layout);
        tv_red_time =findViewById(R.id.tv_red_time);
        tv_blessing_language =findViewById(R.id.tv_blessing_language);
        tv_red_status =findViewById(R.id.tv_red_status0);
        tv_already_receive =findViewById(R.id.tv_already_receive);
        tv_red_all_count =findViewById(R.id.tv_red_all_count);
        tv_red_already =findViewById(R.id.tv_red_already);
        tv_red_already_price =findViewById(R.id.tv_red_already_price);
        tv_red_residue =findViewById(R.id.tv_red_residue);
        tv_not_data = findViewById(R.id.tv_not_data);
        mRecycleView =findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The header hides its last-refresh time. The next lines let content scroll once a load
        // finishes and let both header and footer push the content while dragging.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // One listener receives both pull-down refresh and load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableFooterTranslationContent(true);

    }

    /** ------------------------------------------------
     *
     * 初始化数据
     */
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        //分享内容
        if (BaseApp.getInt(Splabel.STORE_LEVEL,1)==3){
            shareDialog =new ShareDialog(this, 4);
        }else {
            shareDialog =new ShareDialog(this);
        }
        //领取红包列表接口
        mPresenter.redEnvelopGetList(redpacket_id,page);
        mRedEvelopList =new ArrayList<>();
        // The adapter holds this same list instance, so updateUI changes it in place and then
        // calls notifyDataSetChanged instead of replacing it.
        adapter =new RedEnvelopGetListAdapter(this,mRedEvelopList,R.layout.item_red_enveloplist);
        mRecycleView.setAdapter(adapter);
    }


    /**
     * Envelope-list callback of the shared view interface; this screen only receives claim
     * records, so it does nothing.
     */
    @Override
    public void updateUI(RedEnvelopResponse response) {

    }

    /***
     *
     * 数据用于页面显示
     */
    @Override
    public void updateUI(RedEnvelopGetListBean response) {
        // A null response or null data skips every update except the final notifyDataSetChanged.
        if (response!=null&&response.getData()!=null){
            if (!"".equals(DateUtils.stampToDate(String.valueOf(response.getData().getStart_time())))||
                    DateUtils.stampToDate(String.valueOf(response.getData().getStart_time()))!=null){
                // The start timestamp is shown in month-day hour:minute form.
                tv_red_time.setText(DateUtils.longToString(response.getData().getStart_time(),"MM-dd HH:mm"));//红包时间
            }
            if (!"".equals(response.getData().getContent())||response.getData().getContent()!=null){
                tv_blessing_language.setText(response.getData().getContent());//祝福语
            }
            // Status 1 shows not started on a grey badge and 2 shows running on a pink-red badge.
            // Status 3 shows txt_not_result in grey on white, and any other value shows "已结束" in
            // the same style.
            if (response.getData().getStatus()==1){
                tv_red_status.setText(mContext.getString(R.string.txt_not_start));//红包状态
                tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_999999));
            }else if (response.getData().getStatus()==2){
                tv_red_status.setText(mContext.getString(R.string.txt_already_action));
                tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_fe357b));
            }else if (response.getData().getStatus()==3){
                tv_red_status.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
                tv_red_status.setText(mContext.getString(R.string.txt_not_result));
                tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffffff));
            }else {
                tv_red_status.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
                tv_red_status.setText("已结束");
                tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffffff));
            }
            // Total, claimed count, claimed amount and remaining amount each set their label only
            // when the check passes, so otherwise the label keeps its previous text.
            if (response.getData().getNumber()!=null&&!"".equals(response.getData().getNumber())){
                tv_red_all_count.setText("总数 "+response.getData().getNumber());//红包总数
            }
            if (!"".equals(response.getData().getSend_count())){
                tv_already_receive.setText("已领 "+response.getData().getSend_count());//红包已领
            }
            if (response.getData().getSend_money()!=null&&!"".equals(response.getData().getSend_money())){
                tv_red_already_price.setText(response.getData().getSend_money()+"元");//已领取金额
            }
            if (!"".equals(String.valueOf(response.getData().getLast_money()))){
                tv_red_residue.setText("剩余 "+response.getData().getLast_money()+"元");
            }
        // Page 1 replaces the earlier rows, and later pages append to them.
        if (page==1){
            mRedEvelopList.clear();
        }
        // An empty page while no rows exist switches to the no-data text. An empty later page
        // undoes the increment from onLoadMore: page 3 returning nothing sets page back to 2, so
        // the next load-more asks for page 3 again.
        if (response.getData().getList().size()<=0){
            if (mRedEvelopList.size()<=0){
                mRefreshLayout.setVisibility(View.GONE);
                tv_not_data.setVisibility(View.VISIBLE);
            } else if (page > 1) {
                page--;
            }
        }else {
            // Restores the list in case an earlier empty reply hid it.
            mRefreshLayout.setVisibility(View.VISIBLE);
            tv_not_data.setVisibility(View.GONE);
            mRedEvelopList.addAll(response.getData().getList());


        }
        }

        // Runs for every reply, including null ones.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI() {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes updateUI clear the old rows when the reply arrives.
        page=1;
        mPresenter.redEnvelopGetList(redpacket_id,page);
        // The header closes at once rather than when the data returns.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Only a whole multiple of 10 rows means another page may exist. For example, 20 rows
        // requests page 3, while 15 rows or 0 rows requests nothing.
        if (mRedEvelopList.size()>0&&(mRedEvelopList.size()%10)==0){
            page++;
            mPresenter.redEnvelopGetList(redpacket_id,page);
        }
        // The footer is closed whether or not a request was sent.
        refreshLayout.finishLoadMore();
    }

}
