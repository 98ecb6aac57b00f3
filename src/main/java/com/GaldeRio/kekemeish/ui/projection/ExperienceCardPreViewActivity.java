/*
 * Previews an experience card assembled on an earlier screen and publishes it. initStaticData
 * takes the name, price, base item price and item list from the Intent extras, shows them, and
 * lists the items through ExperienceCardAdapter. Clicking the release button joins the item ids
 * and asks the presenter to update the existing card when tag is 1, or to create a new one
 * otherwise.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.presenter.ExperienceCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ExperienceCardAdapter;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class ExperienceCardPreViewActivity extends BaseActivity<ExperienceCardPresenterCompl>{
    private TextView tv_experiencecard_money;
    private TextView tv_item_money;
    private TextView tv_itemcount;
    private RecyclerView rv_items;
    private LinearLayout layout_release;//发布按钮

    private String card_name;//名称
    private String card_price;//超值体验价
    private double item_price;//基础价格
    private List<ExperienceCardItemSponseDto.ItemList> items;//项目信息

    /**
     * Unlike the other card screens, tag is an int here; 1 means editing the card named by
     * expercard_id, and it stays 0 when the extra is missing.
     */
    private int tag;
    private String expercard_id;

    private ExperienceCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_experience;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCardPresenterCompl(this));
        setTitleBar(txtTitle, "超值体验卡", null);
        tv_experiencecard_money = findViewById(R.id.tv_experiencecard_money);
        tv_item_money = findViewById(R.id.tv_item_money);
        tv_itemcount = findViewById(R.id.tv_itemcount);
        rv_items = findViewById(R.id.rv_items);
        layout_release = findViewById(R.id.layout_release);

        layout_release.setOnClickListener(this);

        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setFocusable(false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle;
        // Without extras nothing is bound, and items stays null.
        if (intent.getExtras() != null) {
            bundle = intent.getExtras();
            // expercard_id is read only alongside tag, because only the edit path sends it.
            if (intent.hasExtra("tag")) {
                tag = bundle.getInt("tag");
                expercard_id = bundle.getString("expercard_id");
            }
            card_name = bundle.getString("card_name");
            card_price = bundle.getString("card_price");
            item_price = bundle.getDouble("item_price");
            items = (List<ExperienceCardItemSponseDto.ItemList>) bundle.getSerializable("items");
            
            tv_experiencecard_money.setText("¥" + card_price);
            // The base price is struck through while the paint's existing flags are kept.
            tv_item_money.getPaint().setFlags(tv_item_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_item_money.setText("¥" + NumberUtils.getDecimal(item_price));
            // The count shown is the size of the item list passed in.
            tv_itemcount.setText(String.valueOf(items.size()));
            
            adapter = new ExperienceCardAdapter(this, items, R.layout.item_experiencecard);
            rv_items.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_release:
                StringBuilder sb = new StringBuilder();
                // Builds a comma-separated id list with no trailing comma; for example, ids 3, 7
                // and 9 give "3,7,9", and an empty list gives an empty string.
                for (int i = 0; i < items.size(); i++) {
                    if (i == items.size() - 1) {
                        sb.append(items.get(i).getId());
                    } else {
                        sb.append(items.get(i).getId()).append(",");
                    }
                }
                // The edit path passes the existing card id, while the create path sends only the
                // name, price and ids.
                if (tag == 1) {
                    mPresenter.changePerienceCard(card_name, card_price, sb.toString(), expercard_id);
                } else {
                    mPresenter.insertexpercard(card_name, card_price, sb.toString());
                }
                break;
        }
    }
}
