/*
 * Shows one brand or topic page named by the launching intent, whose extras supply the title, a
 * request url and a sources value. initStaticData reads them and asks the presenter for page 1 of
 * that url. The presenter answers through updateUI, which appends goods into goodsList for a
 * two-column staggered grid. When a banner comes back, updateUI also loads its image and
 * background colour. Tapping a goods item opens MbcGoodsDetailActivity with its id and the same
 * sources value.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandSubjectReseponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.decoupled.IBrandSubjectContacts;
import com.GaldeRio.kekemeish.presenter.IBrandSubjectPresenterImpl;
import com.GaldeRio.kekemeish.ui.adapter.VendorAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BrandSubjectActivity extends BaseActivity<IBrandSubjectPresenterImpl>
    implements IBrandSubjectContacts.IBrandSubjectView {
  private RecyclerView brandRecycleView;
  private SmartRefreshLayout materialRefreshLayout;
  private VendorAdapter adapter;
  private List<MbcProjectItem> goodsList;
  private NestedScrollView nestedScrollView;
  /**
   * Page number sent with the request; only its initial value 1 is used here.
   */
  private int page = 1;

  private LinearLayout linear_content;

  private   View includeBannerView;
  private   ImageView img_brand_bg;

  // 跳入来源
  private   int sources;

  private String url;

  @Override
  public int getLayoutId() {
    return R.layout.activity_brand_subject;
  }

  @Override
  protected void initStaticView() {
    super.initStaticView();
    // Placeholder title; initStaticData replaces it with the intent's title extra when an intent
    // is present.
    setTitleBar(txtTitle,"aa",null);
    createPresenter(new IBrandSubjectPresenterImpl(this));
    brandRecycleView=findViewById(R.id.brandRecycleView);
    linear_content = findViewById(R.id.linear_content);
    materialRefreshLayout = findViewById(R.id.materialRefreshLayout);
    // 嵌套滚动
    nestedScrollView = findViewById(R.id.nestedScrollView);

    brandRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // Nested scrolling is off so the surrounding NestedScrollView scrolls the grid together with
    // the header, instead of the grid scrolling on its own.
    brandRecycleView.setNestedScrollingEnabled(false);

    includeBannerView = LayoutInflater.from(this).inflate(R.layout.imageview,null);
    img_brand_bg=findViewById(R.id.img_brand_bg);
  }

  @Override
  protected void initStaticData(Intent intent, Bundle savedInstanceState) {
    super.initStaticData(intent,savedInstanceState);

    // Without an intent no request is made and the list stays empty. With one, getExtras() is
    // dereferenced directly, and a missing sources key reads as 0.
    if (null!=intent){
      url =intent.getExtras().getString("url");
      sources =intent.getExtras().getInt("sources");
      txtTitle.setTitle(intent.getExtras().getString("title"));
      // Sent before goodsList exists; updateUI appends into goodsList, so the list must be created
      // before the response is delivered.
      mPresenter.getbrandSubjectResponse(url,page);
    }

    goodsList=new ArrayList<>();
    adapter=new VendorAdapter(this,goodsList,R.layout.item_vendor_certification);
    brandRecycleView.setAdapter(adapter);


    adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
      @Override
      public void onItemClick(View view, int position) {
        Bundle bundle=new Bundle();
        bundle.putString("goods_id",goodsList.get(position).getGoodsId());
        // sources is forwarded unchanged, so the detail screen receives the same value this page
        // was opened with.
        bundle.putInt("sources", sources);
        startActivity(MbcGoodsDetailActivity.class,bundle);
      }
    });

  }


  @Override
  public void updateUI(BrandSubjectReseponse subjectReseponse) {
    if (null!=subjectReseponse.getData()){
      // A null data object skips everything; a null list or an empty one only skips the append.
      if (null!=subjectReseponse.getData().getList()&&subjectReseponse.getData().getList().getData().size()>0) {
        goodsList.addAll(subjectReseponse.getData().getList().getData());
        adapter.notifyDataSetChanged();
      }
      //设置头部
      if (null!=subjectReseponse.getData().getBanner()){
        // The banner is optional: without it, the header image and background keep their layout
        // defaults. The image path is the banner's image name appended to a fixed base path.
        GlideImageLoader.getInstance().onDisplayImage(this,img_brand_bg,
            "http://203.0.113.10/images/kkmmbcimg/"+subjectReseponse.getData().getBanner().getImage()
            ,R.drawable.none);
        // Color.parseColor throws IllegalArgumentException when the hex text is not a colour form
        // it recognises, such as #RRGGBB.
        linear_content.setBackgroundColor(Color.parseColor(subjectReseponse.getData().getBanner().getHex()));
      }

    }
  }
}
