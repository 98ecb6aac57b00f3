/*
 * Lists activities page by page and opens each one in a screen chosen by its type. The presenter's
 * usharelist(page) answers through updateUI, which clears the shared list on page 1, appends each
 * page's items, loads the banner and toggles the empty view. onResume resets to page 1, and
 * onLoadMore asks for the next page only when the list looks full. The creator flag decides
 * whether the add button is shown, and the first item's type and status decide whether it is
 * enabled.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.ui.adapter.ShareDiscountAdapter;
import com.GaldeRio.kekemeish.ui.projection.ShareDiscountDetailsActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendHelpListActivity extends BaseActivity<FriendHelpPresenterCompl>
        implements FriendHelpControl.IShareDiscountView, OnLoadMoreListener{


    //添加按钮
    private Button btn_add_sharediscount;
    //分享折扣引页
    private ImageView iv_banner;
    //规则
    private ImageView iv_rules;
    //适配器
    private ShareDiscountAdapter adapter;
    //数据
    private List<ShareDiscountResponseDto.ShareDiscountList> data;

    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    private ImageView image_nulldata;
    private FrameLayout frame_layout;

    //默认显示第一页
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharediscount;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FriendHelpPresenterCompl(this));

        setTitleBar(txtTitle, "好友助力", new TitleBar.TextAction("宣传海报") {
            @Override
            public void performAction(View view) {
              startActivity(FriendHelpPlayActivity.class);
            }
        });

        frame_layout = findViewById(R.id.frame_layout);
        iv_banner = findViewById(R.id.iv_banner);
        iv_rules = findViewById(R.id.iv_rules);
        refresh_layout = findViewById(R.id.refresh_layout);
        btn_add_sharediscount = findViewById(R.id.btn_add_sharediscount);
        mRecycleView = findViewById(R.id.recyclerview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(FriendHelpListActivity.this));
        image_nulldata = findViewById(R.id.image_nulldata);

        // The activity listens for clicks on both views; onClick tells them apart by id after the
        // base class has handled the click.
        btn_add_sharediscount.setOnClickListener(this);
        iv_rules.setOnClickListener(this);
        //给刷新控件添加加载更多监听
        refresh_layout.setOnLoadMoreListener(this);
        /*禁止下拉刷新*/
        refresh_layout.setEnableRefresh(false);
        // Pull-down refresh is off, so only the footer's load-more gesture fetches data here, and
        // the list is reloaded from page 1 in onResume instead.
        ClassicsFooter classicsFooter = new ClassicsFooter(FriendHelpListActivity.this);
        refresh_layout.setRefreshFooter(classicsFooter);
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        data = new ArrayList<>();
        mPresenter.usharelist(page);

        adapter = new ShareDiscountAdapter(this,data);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 2 items open the web data screen with their id and status. Any other item
                // is passed whole, as a Serializable, to the details screen with request code 200,
                // so its class must implement Serializable or the cast throws.
                if (data.get(position).getType() == 2){
                    Bundle bundle = new Bundle();
                    bundle.putString("ushare_id", data.get(position).getId());
                    bundle.putInt("status",  data.get(position).getStatus());
                    startActivity(FriendHelpDataWebActivity.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("reponseDto", (Serializable) data.get(position));
                    startActivityForResult(ShareDiscountDetailsActivity.class, bundle, 200);
                }
            }
        });

        // Only a stored creator flag of 0 hides the add button; a missing flag defaults to 1.
        if (BaseApp.getInt("staff_iscreator",1) == 0){
            btn_add_sharediscount.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_rules:
                startActivity(FriendHelpRulesActivity.class);
                break;
            case R.id.btn_add_sharediscount:
                startActivityForResult(FriendHlepCreateActivity.class, 200);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen fetches from page 1 again, and updateUI clears the old items
        // when that page arrives.
        page =1;
        mPresenter.usharelist(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a successful add reported by either child screen is
        // passed on to this screen's own caller.
        if (resultCode == MSG.SHAREDISCOUNT_ADDSUCCEED) {
            setResult(MSG.SHAREDISCOUNT_ADDSUCCEED);
        }
    }

    /**
     * Callbacks of the view interface that this list leaves empty.
     */
    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {

    }

    @Override
    public void updateUI(ShareDiscountResponseDto shareDiscountResponseDto) {
        // Page 1 replaces the list: the old items are cleared before the new ones are added.
        if (page == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        // The footer's load-more state ends on every response, whether or not it holds items.
        refresh_layout.finishLoadMore();


        if (shareDiscountResponseDto.getData() != null) {
            // An empty page leaves the views as they are, so on page 1 the cleared list stays
            // empty without the empty image appearing.
            if (shareDiscountResponseDto.getData().getList().size() > 0) {
                refresh_layout.setVisibility(View.VISIBLE);
                image_nulldata.setVisibility(View.GONE);
                data.addAll(shareDiscountResponseDto.getData().getList());
                adapter.notifyDataSetChanged();
            }
            GlideImageLoader.getInstance().onDisplayImage(this,iv_banner,"http://images.example/images/"+shareDiscountResponseDto.getData().getBanner());
            frame_layout.setVisibility(View.VISIBLE);

            // The add button is disabled while the first item is a type 2 activity with status 1,
            // and enabled in every other case where data arrived.
            if (data.size() > 0 && data.get(0).getType() == 2 && data.get(0).getStatus() == 1){
                btn_add_sharediscount.setEnabled(false);
            }else {
                btn_add_sharediscount.setEnabled(true);
            }

        }else if (data.size() <= 0 ){
            frame_layout.setVisibility(View.GONE);
            refresh_layout.setVisibility(View.GONE);
            image_nulldata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {

    }

    @Override
    public void updataUi(ShareDiscountResponseDto discountResponse) {

    }

    @Override
    public void updateUi(String baseImg) {

    }

    /**
     * A size that is a nonzero multiple of 10 is taken to mean the last page was full, so the next
     * page is requested. For example, 20 items after page 2 requests page 3, while 25 or 0 items
     * just end the footer's loading state.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (data.size() > 0 && data.size() % 10 ==0){
            page++;
            mPresenter.usharelist(page);
        }else {
            refreshLayout.finishLoadMore();
        }
    }
}
