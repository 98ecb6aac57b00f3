/*
 * Collects a card name, a price and a list of projects, then hands them all to
 * ExperienceCardPreViewActivity instead of sending anything itself. The items list is built once
 * in initStaticData and shared with the adapter; onActivityResult replaces its contents with the
 * picker's answer, and showItems refreshes the list, the count line and the summed original price
 * from it. The preview bundle carries the two typed strings, the summed price and the list, plus
 * the tag and card id only when a running card is being replaced.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.ui.adapter.ExperienceCardAdapter;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Creates an experience card, or replaces the projects of the running one. The int "tag" 1 (with
 * the Serializable "experienceResponse") means replacing the running card, anything else a new
 * card. The user names the card, sets its price and picks up to 10 projects in
 * ChoiceProjectActivity (request 200, answered with result 31 and the list "ids"); the preview
 * screen then publishes it.
 */
public class AddExperienceCardActivity extends BaseActivity {

    /**
     * Request code passed to the picker; onActivityResult accepts answers only for this code.
     */
    private static final int REQUEST_CHOICE_ITEMS = 200;
    /**
     * Result code the picker must set alongside "ids"; any other result, including a cancel,
     * leaves the chosen projects as they were.
     */
    private static final int RESULT_ITEMS_CHOSEN = 31;

    private EditText et_card_name;
    private EditText et_card_price;
    private LinearLayout ll_choice_item;
    private TextView tv_item_count;
    private TextView tv_item_money;
    private RecyclerView rv_items;
    private Button btn_preview;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private ArrayList<ExperienceCardItemSponseDto.ItemList> items;
    private ExperienceCardAdapter adapter;
    /**
     * 1 replaces the projects of the running card expercard_id; otherwise a new card is made.
     */
    private int tag;
    /**
     * Set only when tag is 1 and the intent carries a running card; otherwise it stays null and is
     * never put in the preview bundle.
     */
    private String expercard_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_experience_card;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        et_card_name = findViewById(R.id.et_card_name);
        et_card_price = findViewById(R.id.et_card_price);
        ll_choice_item = findViewById(R.id.ll_choice_item);
        tv_item_count = findViewById(R.id.tv_item_count);
        tv_item_money = findViewById(R.id.tv_item_money);
        rv_items = findViewById(R.id.rv_items);
        btn_preview = findViewById(R.id.btn_preview);
        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setFocusable(false);
        ll_choice_item.setOnClickListener(this);
        btn_preview.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 when "tag" is missing, which takes the new-card path.
            tag = bundle.getInt("tag");
            ExperienceResponse experienceResponse = (ExperienceResponse) bundle.getSerializable("experienceResponse");
            // The running card gives the name and price to start from; its projects are picked anew.
            if (tag == 1 && experienceResponse != null && experienceResponse.getData() != null
                    && experienceResponse.getData().getGoing() != null) {
                ExperienceResponse.ExperienceInfo going = experienceResponse.getData().getGoing();
                expercard_id = going.getId();
                et_card_name.setText(going.getName());
                et_card_price.setText(going.getPrice());
            }
        }
        // Called after the extras are read because the title depends on tag.
        setTitleBar(txtTitle, tag == 1 ? "更换体验卡项目" : "新建体验卡", null);
        items = new ArrayList<>();
        adapter = new ExperienceCardAdapter(this, items, R.layout.item_experiencecard);
        rv_items.setAdapter(adapter);
        // Shows the prompt text and a zero total before anything has been picked.
        showItems();
    }

    /**
     * This screen sends nothing itself (the preview publishes the card), so it has no presenter.
     */
    @Override
    protected void startup() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_choice_item:
                // The current picks are sent along so that reopening the picker starts from them
                // rather than from an empty selection.
                Bundle bundle = new Bundle();
                bundle.putSerializable("ids", items);
                startActivityForResult(ChoiceProjectActivity.class, bundle, REQUEST_CHOICE_ITEMS);
                break;
            case R.id.btn_preview:
                String cardName = et_card_name.getText().toString().trim();
                String cardPrice = et_card_price.getText().toString().trim();
                // The checks run in this order and stop at the first missing input; the price text
                // is passed on as typed and is not parsed here.
                if (cardName.isEmpty()) {
                    ToastUtils.showShort("请输入体验卡名称");
                } else if (cardPrice.isEmpty()) {
                    ToastUtils.showShort("请输入超值体验价");
                } else if (items.isEmpty()) {
                    ToastUtils.showShort("请选择体验项目");
                } else {
                    Bundle preview = new Bundle();
                    // For a new card the preview finds neither "tag" nor "expercard_id" in its
                    // bundle.
                    if (tag == 1) {
                        preview.putInt("tag", tag);
                        preview.putString("expercard_id", expercard_id);
                    }
                    preview.putString("card_name", cardName);
                    preview.putString("card_price", cardPrice);
                    preview.putDouble("item_price", getItemPrice());
                    preview.putSerializable("items", items);
                    startActivity(ExperienceCardPreViewActivity.class, preview);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An answer without an intent is ignored, keeping the previous picks.
        if (requestCode == REQUEST_CHOICE_ITEMS && resultCode == RESULT_ITEMS_CHOSEN && data != null) {
            ArrayList<ExperienceCardItemSponseDto.ItemList> chosen =
                    (ArrayList<ExperienceCardItemSponseDto.ItemList>) data.getSerializableExtra("ids");
            // Clearing before adding makes the answer replace the picks rather than extend them; a
            // null "ids" list leaves no project chosen.
            items.clear();
            if (chosen != null) {
                items.addAll(chosen);
            }
            showItems();
        }
    }

    private void showItems() {
        adapter.notifyDataSetChanged();
        // Three picks, for example, give "已选3个项目"; an empty list shows the prompt instead.
        tv_item_count.setText(items.isEmpty() ? "请选择" : "已选" + items.size() + "个项目");
        tv_item_money.setText("项目原价合计：¥" + NumberUtils.getDecimal(getItemPrice()));
    }

    /**
     * Sum of the chosen projects' prices; the preview shows it as the crossed-out base price.
     */
    private double getItemPrice() {
        // Prices arrive as strings and null or empty ones count as 0: "98", "" and "120.5" sum to
        // 218.5.
        double sum = 0;
        for (ExperienceCardItemSponseDto.ItemList item : items) {
            if (item.getItem_price() != null && !item.getItem_price().isEmpty()) {
                sum += Double.parseDouble(item.getItem_price());
            }
        }
        return sum;
    }
}
