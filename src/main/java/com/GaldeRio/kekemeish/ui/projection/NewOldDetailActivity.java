/*
 * Loads one help-share record and shows it: the item image and name, the original and current
 * price, the helper count, the status, and a list of helper customers. initStaticData reads the
 * extras and asks the presenter for the record with page size 10. It then builds the adapter over
 * customList. The result arrives in updateUI(UshareDetailResponse), which fills the header views
 * and appends the helpers to customList before refreshing the adapter. Tapping a helper opens
 * CustomInfoActivity. When the isVisible extra is true, tapping the card opens
 * ShareDiscountDetailsActivity_1 with a copy of the loaded record.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.bean.response.ushare.CustomInfo;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareDetailResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareHelpDetailResponseDto;
import com.GaldeRio.kekemeish.decoupled.IUshareControl;
import com.GaldeRio.kekemeish.presenter.UshareDataDetailPresenter;
import com.GaldeRio.kekemeish.ui.adapter.Newoldadapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.ArrayList;

public class NewOldDetailActivity extends BaseActivity<UshareDataDetailPresenter> implements IUshareControl.IUshareDataDetailView {

    /**
     * Sent to the presenter as is; 0 when the "newold" extra is missing.
     */
    private int newold;
    /**
     * Starts at 1 and is never changed in this class, so every updateUI clears customList before
     * adding rows.
     */
    private int page = 1;
    private ImageView img_right_allow,iv_project_img;
    private String ushare_id;
    private RecyclerView recycleView;
    private LinearLayout ll_card,linear_not_result;
    private TextView tv_price,tv_allprice,tv_help_count,tv_isused,tv_ushare_name;
    private FrameLayout img_end;
    /**
     * Last loaded record; stays null until a response with non-null data arrives, and onClick
     * reads it to build the card's payload.
     */
    private UshareHelpDetailResponseDto ushareHelpResponse;
    /**
     * The same list object is handed to the adapter, so item positions from clicks index directly
     * into it.
     */
    private ArrayList<CustomInfo> customList;
    private Newoldadapter adapter;
    private int type;
    /**
     * When true, the card gets a click listener and shows its arrow; when false, taps on the card
     * do nothing.
     */
    private boolean isVisible;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ushare_data_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new UshareDataDetailPresenter(this));
        recycleView = findViewById(R.id.recycleView);
        iv_project_img = findViewById(R.id.iv_project_img);
        tv_isused = findViewById(R.id.tv_isused);
        tv_ushare_name = findViewById(R.id.tv_ushare_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);
        tv_help_count = findViewById(R.id.tv_help_count);
        ll_card = findViewById(R.id.ll_card);
        img_right_allow = findViewById(R.id.img_right_allow);
        img_end = findViewById(R.id.img_end);
        linear_not_result = findViewById(R.id.linear_not_result);
        // The time row in the shared layout is hidden here.
        findViewById(R.id.linear_time).setVisibility(View.GONE);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

        @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras the title is left unset, and the request below still goes out with
        // ushare_id null and type and newold at 0.
        if(intent.getExtras()!=null)
        {
            setTitleBar(txtTitle,intent.getExtras().getString("titltename"),null);
            newold = intent.getExtras().getInt("newold", 0);
            ushare_id = intent.getExtras().getString("ushare_id");
            type = intent.getExtras().getInt("type");
            isVisible = intent.getExtras().getBoolean("isVisible");
            if(isVisible)
            {
                img_right_allow.setVisibility(View.VISIBLE);
                // The card listener is attached only in this branch, so onClick sees ll_card only
                // when isVisible is true.
                ll_card.setOnClickListener(this);
            }else
            {
                img_right_allow.setVisibility(View.GONE);
            }
        }
            // customList and adapter, which updateUI needs, are created just after this request.
            mPresenter.getNewOldDetail(ushare_id,type, newold, 10, page);
            customList = new ArrayList<>();
            adapter = new Newoldadapter(NewOldDetailActivity.this, customList, R.layout.item_ushare_help_persional);
            recycleView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new  BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position comes from the adapter and indexes customList, the list the adapter
                // displays.
                bundle.putInt("custom_id",customList.get(position).getId());
                startActivity(CustomInfoActivity.class,bundle);
            }

        });
    }

    @Override
    public void updateUI(UshareDetailResponse ushareDetailResponse) {
        // On page 1 the old rows are dropped so the response replaces them instead of adding to
        // them.
        if(page == 1){
            customList.clear();
        }

        // With null data the header views keep their current contents.
        if(ushareDetailResponse.getData()!=null)
        {
            ushareHelpResponse = ushareDetailResponse.getData();
            if(ushareHelpResponse.getItem_price()!=null)
            {
                // ORs the strike-through flag into the existing paint flags so the other flags are
                // kept; a price of "99" shows as a struck-through "¥99".
                tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_allprice.setText("¥"+ushareHelpResponse.getItem_price());
            }
            if(ushareHelpResponse.getPrice()!=null)
            {
                tv_price.setText(ushareHelpResponse.getPrice());
            }
            if(ushareHelpResponse.getItem()!=null)
            {
                if(ushareHelpResponse.getItem().getItem_name()!=null)
                {
                    tv_ushare_name.setText(ushareHelpResponse.getItem().getItem_name());
                }
                if(ushareHelpResponse.getItem().getItem_img_thumb()!=null)
                {
                    // The thumbnail name is appended to a fixed image base path and loaded with
                    // rounded corners.
                    GlideImageLoader.getInstance().roundImage(NewOldDetailActivity.this, iv_project_img, "http://www.kkmimg.com/images/kkmimg/" + ushareHelpResponse.getItem().getItem_img_thumb());
                }

            }
            // Appends the count to a fixed suffix; a number of 5 shows as "5人助力".
            tv_help_count.setText(ushareHelpResponse.getNumber()+"人助力");
            // Status 1 shows tv_isused and hides the end marker; any other status shows the end
            // marker instead.
            if(ushareHelpResponse.getStatus()==1)
            {
                img_end.setVisibility(View.GONE);
                tv_isused.setVisibility(View.VISIBLE);
            }else
            {
                tv_isused.setVisibility(View.GONE);
                img_end.setVisibility(View.VISIBLE);
            }
            // A null or empty helper list shows the empty-state layout in place of the list.
            if(ushareHelpResponse.getCtmlist()!=null&&ushareHelpResponse.getCtmlist().size()>0)
            {
                recycleView.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
                customList.addAll(ushareHelpResponse.getCtmlist());
            }else
            {
                recycleView.setVisibility(View.GONE);
                linear_not_result.setVisibility(View.VISIBLE);
            }
            // Runs even when no rows were added, so rows cleared above also disappear from the
            // screen.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUI(UshareCustomResponse ushareCustomResponse) {

    }

    /**
     * Copies the loaded detail into a ShareDiscountList, converting ids, number and duration to
     * strings. A tap is ignored until updateUI has set ushareHelpResponse and its item.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_card:
                if (ushareHelpResponse == null) {
                    break;
                }
                Bundle bundle =new Bundle();
                // ShareDiscountList and ItemContent are inner classes, so each needs an outer
                // ShareDiscountResponseDto instance to be created.
                ShareDiscountResponseDto.ShareDiscountList reponseDto = new ShareDiscountResponseDto().new ShareDiscountList();
                reponseDto.setId(String.valueOf(ushareHelpResponse.getId()));
                ShareDiscountResponseDto.ItemContent itemContent = new ShareDiscountResponseDto().new ItemContent();
                // Numeric id, count and duration are turned into strings because the payload type
                // stores them as strings.
                itemContent.setId(String.valueOf(ushareHelpResponse.getItem().getId()));
                itemContent.setItem_img_thumb(ushareHelpResponse.getItem().getItem_img_thumb());
                itemContent.setItem_name(ushareHelpResponse.getItem().getItem_name());
                itemContent.setItem_price(ushareHelpResponse.getItem().getItem_price());
                reponseDto.setItem(itemContent);
                reponseDto.setNumber(String.valueOf(ushareHelpResponse.getNumber()));
                reponseDto.setPrice(ushareHelpResponse.getPrice());
                reponseDto.setItem_id(ushareHelpResponse.getItem_id());
                reponseDto.setStatus(ushareHelpResponse.getStatus());
                reponseDto.setDuration(String.valueOf(ushareHelpResponse.getDuration()));
                bundle.putSerializable("reponseDto",reponseDto);
                // The copy travels as a Serializable under "reponseDto", with request code 200.
                startActivityForResult(ShareDiscountDetailsActivity_1.class,bundle,200);
                break;

        }
    }
}
