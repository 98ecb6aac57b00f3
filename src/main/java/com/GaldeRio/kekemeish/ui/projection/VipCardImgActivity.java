/*
 * Previews a member card with the name, discount and lines passed in the starting intent, and lets
 * the user pick one of four backgrounds from a two-column grid. The incoming "imageid" extra and
 * every grid tap both go through setView, which sets the background, the text colors and the imgId
 * field together. The confirm button returns the current imgId under the "imgId" extra with result
 * code 56 and closes the screen. imgId is the only state handed back to the caller.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.VipCardImgResponseDto;
import com.GaldeRio.kekemeish.ui.adapter.VipVardImaAdapter;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class VipCardImgActivity extends BaseActivity{

    private ImageView iv_bgimg;
    private TextView tv_cardname,tv_carddiscount,tv_textdiscount,tv_textlines,tv_cardlines;
    private RecyclerView mRecycleView;
    private VipVardImaAdapter adapter;
    private List<VipCardImgResponseDto.VipCardImgResponse> mDatas;
    private Button btn_newcard;
    private TextView tv_textlines1;
    /**
     * Background code returned to the caller; setView keeps it matched to the drawable shown: 1
     * blue, 2 silver, 3 red, 4 golden.
     */
    private int imgId = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vipcard_img;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_project_preview,null);
        iv_bgimg = findViewById(R.id.iv_bgimg);
        tv_cardname = findViewById(R.id.tv_cardname);
        tv_carddiscount = findViewById(R.id.tv_carddiscount);
        tv_textdiscount = findViewById(R.id.tv_textdiscount);
        tv_textlines = findViewById(R.id.tv_textlines);
        tv_textlines1 = findViewById(R.id.tv_textlines1);
        tv_cardlines = findViewById(R.id.tv_cardlines);
        mRecycleView = findViewById(R.id.mRecycleView);
        btn_newcard = findViewById(R.id.btn_newcard);
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        btn_newcard.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        String name = intent.getStringExtra("name");
        String discount = intent.getStringExtra("discount");
        String lines = intent.getStringExtra("lines");
        // A missing extra reads as 0, which falls to the golden branch below.
        imgId = intent.getIntExtra("imageid",0);

        // Image codes map to grid positions, not to the same numbers: 1 to position 2 (blue), 2 to
        // 0 (silver), 3 to 3 (red), anything else to 1 (golden). For example imageid 2 calls
        // setView(0), which sets imgId back to 2, while imageid 0 ends with imgId 4.
        if (imgId == 1){
            setView(2);
        }else if (imgId == 2){
            setView(0);
        }else if (imgId == 3){
            setView(3);
        }else {
            setView(1);
        }
        tv_cardname.setText(name);
        tv_carddiscount.setText(NumberUtils.disDataTwo(discount));
        tv_cardlines.setText(lines);
        mDatas = new ArrayList<>();
        // Builds four items with ids 1 to 4, one per grid position 0 to 3, so each tap position
        // lands on one setView branch.
        for (int i = 1; i < 5; i++) {
            // VipCardImgResponse is a non-static inner class, so each item needs an enclosing
            // VipCardImgResponseDto instance to be created.
            VipCardImgResponseDto.VipCardImgResponse bean = new VipCardImgResponseDto().new VipCardImgResponse();
            bean.setId(i);
            mDatas.add(bean);
        }
        adapter = new VipVardImaAdapter(this, mDatas, R.layout.item_vipcard_img);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap position selects the style directly; position 3, or any higher value,
                // falls through to the red branch.
                setView(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_newcard:
                Intent intent =new Intent();
                // The result key is "imgId", which differs from the "imageid" extra read when the
                // screen starts.
                intent.putExtra("imgId",imgId);
                setResult(56,intent);
                finish();
                break;
        }
    }

    /**
     * Applies one of four card styles by grid position and records the matching imgId. Silver,
     * blue and red use white for the name, discount value, lines value and tv_textlines1, and the
     * vipcard_color_ccffffff resource for the discount and lines labels; golden uses the
     * vipcard_color_624d22 resource for all six text views.
     */
    private void setView(int position) {
        Resources res = getResources();
        if (position == 0) {
            imgId =2;
            Drawable drawable = res.getDrawable(R.drawable.bg_vipcard_silver);         //获取图片
            iv_bgimg.setBackground(drawable);
            tv_cardname.setTextColor(getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines.setTextColor(getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_cardlines.setTextColor(getResources().getColor(R.color.white));
            tv_textlines1.setTextColor(getResources().getColor(R.color.white));


        } else if (position == 1) {
            imgId = 4;
            Drawable drawable = res.getDrawable(R.drawable.bg_vipcard_golden);         //获取图片
            iv_bgimg.setBackground(drawable);
            tv_cardname.setTextColor(getResources().getColor(R.color.vipcard_color_624d22));
            tv_carddiscount.setTextColor(getResources().getColor(R.color.vipcard_color_624d22));
            tv_textdiscount.setTextColor(getResources().getColor(R.color.vipcard_color_624d22));
            tv_textlines.setTextColor(getResources().getColor(R.color.vipcard_color_624d22));
            tv_textlines1.setTextColor(getResources().getColor(R.color.vipcard_color_624d22));
            tv_cardlines.setTextColor(getResources().getColor(R.color.vipcard_color_624d22));
        } else if (position == 2) {
            imgId = 1;
            Drawable drawable = res.getDrawable(R.drawable.bg_vipcard_blue);         //获取图片
            iv_bgimg.setBackground(drawable);
            tv_cardname.setTextColor(getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines.setTextColor(getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_cardlines.setTextColor(getResources().getColor(R.color.white));
            tv_textlines1.setTextColor(getResources().getColor(R.color.white));
        } else {
            imgId =3;
            Drawable drawable = res.getDrawable(R.drawable.bg_vipcard_red);         //获取图片
            iv_bgimg.setBackground(drawable);
            tv_cardname.setTextColor(getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines.setTextColor(getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_cardlines.setTextColor(getResources().getColor(R.color.white));
            tv_textlines1.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
