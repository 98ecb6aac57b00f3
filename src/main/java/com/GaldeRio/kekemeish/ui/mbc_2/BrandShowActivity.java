/*
 * Lists every brand in a two-column grid under a banner header and opens a brand's page on tap.
 * initStaticData starts the presenter's getAllVendorList request and sets up the list and adapter.
 * The presenter replies through updateUI, which appends the brands into goodsList, loads the
 * banner image and tints the content area with the banner's colour.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.AllVendorListResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandResponse;
import com.GaldeRio.kekemeish.decoupled.VendorContacts;
import com.GaldeRio.kekemeish.presenter.VendorPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AllVendorAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrandShowActivity extends BaseActivity<VendorPresenterCompl> implements VendorContacts.IVendorView {

  private RecyclerView mRecycleView;
  private AllVendorAdapter adapter;
  /**
   * Shared by the adapter, the click listener and updateUI; each response is appended to it, never
   * cleared.
   */
  private List<BrandResponse> goodsList;

  private ImageView img_brand_bg;
  private LinearLayout linear_content;

  @Override
  public int getLayoutId() {
    return R.layout.activity_all_vendor;
  }

  @Override
  protected void initStaticView() {
    super.initStaticView();
    setTitleBar(txtTitle,"全部品牌",null);
    createPresenter(new VendorPresenterCompl(this));
    mRecycleView=findViewById(R.id.mRecycleView);
    linear_content = findViewById(R.id.linear_content);
    mRecycleView.setLayoutManager(new GridLayoutManager(this,2));
    img_brand_bg=findViewById(R.id.img_brand_bg);
  }

  @Override
  protected void initStaticData(Intent intent, Bundle savedInstanceState) {
    super.initStaticData(intent,savedInstanceState);
    mPresenter.getAllVendorList();
    goodsList=new ArrayList<>();
    adapter=new AllVendorAdapter(this,goodsList,R.layout.item_all_vendor);
    adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
      @Override
      public void onItemClick(View view, int position) {
        Bundle bundle=new Bundle();
        // The tapped brand's id goes to VendorPageActivity under the key brand_id.
        bundle.putString("brand_id",goodsList.get(position).getId());
        startActivity(VendorPageActivity.class,bundle);
      }
    });
    mRecycleView.setAdapter(adapter);
  }

  /**
   * VendorResponse
   * @param vendorResponse vendorResponse
   */
  @Override
  public void updateUI(AllVendorListResponse vendorResponse) {

    // A null data object skips both the list and the banner; a null or empty brand list only skips
    // the append.
    if (null!=vendorResponse.getData()){
      if (null!=vendorResponse.getData().getBrand()&&vendorResponse.getData().getBrand().size()>0) {
        goodsList.addAll(vendorResponse.getData().getBrand());
        adapter.notifyDataSetChanged();
      }

      //设置头部
      GlideImageLoader.getInstance().onDisplayImage(this,img_brand_bg,
          "http://203.0.113.10/images/kkmmbcimg/"+vendorResponse.getData().getBanner().getImage()
          ,R.drawable.none);
      // The header image above is the banner's image name appended to a fixed base path.
      // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
      // IllegalArgumentException for text it does not recognise, so the hex value decides whether
      // this call succeeds.
      linear_content.setBackgroundColor(Color.parseColor(vendorResponse.getData().getBanner().getHex()));
    }

  }
}
