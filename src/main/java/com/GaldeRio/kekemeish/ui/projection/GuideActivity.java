package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.adapter.GuideAdapter;

import java.util.ArrayList;

/**
 * First-run guide, opened by StartPageActivity while BaseApp.isFirst() is true. The pages are
 * swiped through; "立即体验" on the last page or "跳过" on any page goes on to LoginActivity. The
 * first-run flag is left set: LoginActivity shows the privacy dialog while it is, and clears it
 * when the user agrees.
 */
public class GuideActivity extends BaseActivity {

    private static final String[] TITLES = {"门店管理", "营销工具", "顾客与订单"};
    private static final String[] DESCRIPTIONS = {
            "项目、员工、预约一手掌握",
            "代金券、体验卡、限量抢购，轻松拉新留客",
            "顾客档案、订单与评价随时查看"};

    private ViewPager guide_viewpager;
    private Button btn_guide_enter;
    private TextView tv_guide_skip;
    private ArrayList<View> pages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        guide_viewpager = findViewById(R.id.guide_viewpager);
        btn_guide_enter = findViewById(R.id.btn_guide_enter);
        tv_guide_skip = findViewById(R.id.tv_guide_skip);
        btn_guide_enter.setOnClickListener(this);
        tv_guide_skip.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < TITLES.length; i++) {
            View page = inflater.inflate(R.layout.item_guide_page, guide_viewpager, false);
            ((TextView) page.findViewById(R.id.tv_guide_title)).setText(TITLES[i]);
            ((TextView) page.findViewById(R.id.tv_guide_desc)).setText(DESCRIPTIONS[i]);
            pages.add(page);
        }
        guide_viewpager.setAdapter(new GuideAdapter(pages));
        guide_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter button shows on the last page only.
                btn_guide_enter.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn_guide_enter.setVisibility(pages.size() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * This screen has no presenter, so there is nothing to start.
     */
    @Override
    protected void startup() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_guide_enter:
            case R.id.tv_guide_skip:
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }
}
