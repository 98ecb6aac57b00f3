/*
 * Shows the figures of one experience card and lets the user open its web page or its customer
 * lists. initStaticView binds the views and creates the presenter, then uses the stored creator
 * flag to enable or hide the four new/returning-customer drill-downs. initStaticData reads the
 * card id and tag from the Intent and asks the presenter for either the ended card (tag "1") or
 * the running card's figures. updateUi(ExperienceCradResponseDto) replaces the shared data field
 * and fills the day and cumulative text views. onClick reads that same field to build the extras
 * for WebExperienceActivity or ExperienceCustomActivity.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.decoupled.ExperienceCardControl;
import com.GaldeRio.kekemeish.presenter.ExperienceCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.web.WebExperienceActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;

/**
 * Implements the card view interface so the presenter can push responses into the
 * updateUi/updateUI overloads; of these, only the ExperienceCradResponseDto overload changes the
 * screen.
 */
public class ExperienceCardActivity  extends BaseActivity<ExperienceCardPresenterCompl> implements
        ExperienceCardControl.IExperienceCardView{
    private TextView tv_status;
    private TextView tv_card_name;
    private TextView tv_price;
    private TextView tv_allprice;

    private TextView tv_day_sales;
    private TextView tv_day_ordercount;
    private TextView tv_day_newuser;
    private TextView tv_day_backuser;
    private TextView tv_day_visitcount;
    private TextView tv_day_turnoverratio;

    private TextView tv_all_sales;
    private TextView tv_all_ordercount;
    private TextView tv_all_newuser;
    private TextView tv_all_backuser;
    private TextView tv_all_visitcount;
    private TextView tv_all_turnoverratio;

    private LinearLayout ll_card;
    private LinearLayout linear_current_data;
    private ImageView iv_daynew;
    private ImageView iv_dayold;
    private ImageView iv_allnew;
    private ImageView iv_allold;
    private LinearLayout layout_daynew;
    private LinearLayout layout_dayold;
    private LinearLayout layout_allnew;
    private LinearLayout layout_allold;

    /**
     * Card figures shared between updateUi and onClick; it starts as an empty placeholder made in
     * initStaticData and is replaced by each figures response, which may set it to null.
     */
    private ExperienceCradResponseDto.ExperienceCradResponse data;
    /**
     * Passed through unchanged to the web and customer screens; it is read from the Intent only
     * when a tag extra is present.
     */
    private ExperienceResponse experienceResponse;

    /**
     * Card state as a string from the Intent: "1" marks an ended card, and "2" also forwards
     * experienceResponse to the web page; it stays null when the extra is absent.
     */
    private String tag;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_card;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCardPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_experiencecard_details, null);
        ll_card = findViewById(R.id.ll_card);
        
        tv_status = findViewById(R.id.tv_status);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);

        tv_day_sales = findViewById(R.id.tv_day_sales);
        tv_day_ordercount = findViewById(R.id.tv_day_ordercount);
        tv_day_newuser = findViewById(R.id.tv_day_newuser);
        tv_day_backuser = findViewById(R.id.tv_day_backuser);
        tv_day_visitcount = findViewById(R.id.tv_day_visitcount);
        tv_day_turnoverratio = findViewById(R.id.tv_day_turnoverratio);
        
        tv_all_sales = findViewById(R.id.tv_all_sales);
        tv_all_ordercount = findViewById(R.id.tv_all_ordercount);
        tv_all_newuser = findViewById(R.id.tv_all_newuser);
        tv_all_backuser = findViewById(R.id.tv_all_backuser);
        tv_all_visitcount = findViewById(R.id.tv_all_visitcount);
        tv_all_turnoverratio = findViewById(R.id.tv_all_turnoverratio);
        
        linear_current_data = findViewById(R.id.linear_current_data);
        iv_daynew = findViewById(R.id.iv_daynew);
        iv_dayold = findViewById(R.id.iv_dayold);
        iv_allnew = findViewById(R.id.iv_allnew);
        iv_allold = findViewById(R.id.iv_allold);
        layout_daynew = findViewById(R.id.layout_daynew);
        layout_dayold = findViewById(R.id.layout_dayold);
        layout_allnew = findViewById(R.id.layout_allnew);
        layout_allold = findViewById(R.id.layout_allold);

        // Tapping the card row opens its web page.
        ll_card.setOnClickListener(this);

        //获取创始人类型
        int iscreator = BaseApp.getInt("staff_iscreator", 1);
        // A missing staff_iscreator value defaults to 1, so only an explicit 0 hides the four
        // arrows and leaves the drill-down rows without click listeners, and their onClick cases
        // then never fire.
        if (iscreator == 0) {
            iv_daynew.setVisibility(View.GONE);
            iv_dayold.setVisibility(View.GONE);
            iv_allnew.setVisibility(View.GONE);
            iv_allold.setVisibility(View.GONE);
        } else {
            layout_daynew.setOnClickListener(this);
            layout_dayold.setOnClickListener(this);
            layout_allnew.setOnClickListener(this);
            layout_allold.setOnClickListener(this);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // tag and experienceResponse are read together and only when tag exists; without it, tag
        // stays null and the card is treated as running.
        if (intent.hasExtra("tag")) {
            tag = intent.getExtras().getString("tag");
            experienceResponse = (ExperienceResponse) intent.getExtras().getSerializable("experienceResponse");
        }
        id = intent.getExtras().getString("id");
        // ExperienceCradResponse is a non-static inner class, so it needs an outer DTO instance;
        // starting with a placeholder keeps data non-null for onClick before any response arrives.
        data = new ExperienceCradResponseDto().new ExperienceCradResponse();
        // With a null or empty id no request is sent, and the screen keeps its layout defaults.
        if (id != null && !"".equals(id)) {
            if ("1".equals(tag)) {
                mPresenter.expercardend(id);
                // Ended cards hide the current-data block; running cards show it along with a
                // fixed status text.
                linear_current_data.setVisibility(View.GONE);
            } else {
                tv_status.setText("【体验正在进行中】");
                linear_current_data.setVisibility(View.VISIBLE);
                mPresenter.expercardcnt(id);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_card:
                bundle.putString("title", "超值体验卡");
                // data is null only after a response without data; in that case the web screen
                // gets no url, card id or image.
                if (data !=null) {
                    // The page address is built from the store id, the card id, the staff id and a
                    // fixed type 1 segment.
                    bundle.putString("url", "http://app.shopdemo.example/kkmnew/public/v325/h5/expercardmobile/store_id/" + getStore_id() +
                            "/expercard_id/" + data.getId() + "/ctm_id/" + getStaff_id() + "/type/1");
                    bundle.putString("experienceId", data.getId());
                    bundle.putString("item_img", data.getItem_img());
                }
                if ("2".equals(tag)) {
                    bundle.putSerializable("experienceResponse", experienceResponse);
                }
                // tag is forwarded even when it is null.
                bundle.putString("tag", tag);
                startActivity(WebExperienceActivity.class, bundle);
                break;
            case R.id.layout_daynew:
                // A drill-down opens only when the matching count parses to a positive integer;
                // for example, a day_new of "3" opens the list with type 1 (day) and newold 1
                // (new), while "0" or null shows a toast instead.
                if (data.getDay_new() != null && Integer.parseInt(data.getDay_new()) > 0) {
                    bundle.putInt("type", 1);
                    bundle.putInt("newold", 1);
                    bundle.putString("expercard_id", data.getId());
                    bundle.putString("tag", tag);
                    bundle.putSerializable("experienceResponse", experienceResponse);
                    startActivity(ExperienceCustomActivity.class, bundle);
                } else {
                    ToastUtils.showLong("暂无数据，无法进入");
                }
                break;
            case R.id.layout_dayold:
                // Day returning customers use type 1 with newold 2.
                if (data.getDay_old() != null && Integer.parseInt(data.getDay_old()) > 0) {
                    bundle.putInt("type", 1);
                    bundle.putInt("newold", 2);
                    bundle.putString("expercard_id", data.getId());
                    bundle.putString("tag", tag);
                    bundle.putSerializable("experienceResponse", experienceResponse);
                    startActivity(ExperienceCustomActivity.class, bundle);
                } else {
                    ToastUtils.showLong("暂无数据，无法进入");
                }
                break;
            case R.id.layout_allnew:
                // Cumulative figures use type 2, here with newold 1 for new customers.
                if (data.getAll_new() != null && Integer.parseInt(data.getAll_new()) > 0) {
                    bundle.putInt("type", 2);
                    bundle.putInt("newold", 1);
                    bundle.putString("expercard_id", data.getId());
                    bundle.putString("tag", tag);
                    bundle.putSerializable("experienceResponse", experienceResponse);
                    startActivity(ExperienceCustomActivity.class, bundle);
                } else {
                    ToastUtils.showLong("暂无数据，无法进入");
                }
                break;
            case R.id.layout_allold:
                // Cumulative returning customers use type 2 with newold 2.
                if (data.getAll_old() != null && Integer.parseInt(data.getAll_old()) > 0) {
                    bundle.putInt("type", 2);
                    bundle.putInt("newold", 2);
                    bundle.putString("expercard_id", data.getId());
                    bundle.putString("tag", tag);
                    bundle.putSerializable("experienceResponse", experienceResponse);
                    startActivity(ExperienceCustomActivity.class, bundle);
                } else {
                    ToastUtils.showLong("暂无数据，无法进入");
                }
                break;
        }
    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto responseDto) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto responseDto) {

    }

    @Override
    public void updateUi(ExperienceCradResponseDto responseDto) {
        // The placeholder is replaced even by null, and a null value skips every update below.
        data = responseDto.getData();
        if (data != null) {
            // Each field is written only when non-null, so a missing value leaves whatever text
            // the view already had.
            if (data.getName() != null) {
                tv_card_name.setText(data.getName());
            }
            if (data.getPrice() != null) {
                tv_price.setText("¥" + data.getPrice());
            }
            if (data.getFull_price() != null) {
                // OR-ing in the strike-through flag keeps the paint's other flags, so the full
                // price shows crossed out next to the current price.
                tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                tv_allprice.setText("¥" + data.getFull_price());
            }
            if (data.getDay_money() != null) {
                tv_day_sales.setText(data.getDay_money());
            }
            if (data.getDay_count() != null) {
                tv_day_ordercount.setText(data.getDay_count());
            }
            if (data.getDay_new() != null) {
                tv_day_newuser.setText(data.getDay_new());
            }
            if (data.getDay_old() != null) {
                tv_day_backuser.setText(data.getDay_old());
            }
            if (data.getDay_pv() != null) {
                // Visits are shown as pv/uv; for example, 120 and 45 give "120/45".
                tv_day_visitcount.setText(data.getDay_pv() + "/" + data.getDay_uv());
            }
            if (data.getDay_percent() != null) {
                // The ratio string gets a percent sign appended, so 12.5 becomes "12.5%".
                tv_day_turnoverratio.setText(data.getDay_percent() + "%");
            }

            // Cumulative figures follow the same null rules as the day figures above.
            if (data.getAll_money() != null) {
                tv_all_sales.setText(data.getAll_money());
            }
            if (data.getAll_count() != null) {
                tv_all_ordercount.setText(data.getAll_count());
            }
            if (data.getAll_new() != null) {
                tv_all_newuser.setText(data.getAll_new());
            }
            if (data.getAll_old() != null) {
                tv_all_backuser.setText(data.getAll_old());
            }
            if (data.getAll_pv() != null) {
                tv_all_visitcount.setText(data.getAll_pv() + "/" + data.getAll_uv());
            }
            if (data.getAll_percent() != null) {
                tv_all_turnoverratio.setText(data.getAll_percent() + "%");
            }
        }
    }

    @Override
    public void updateUI(ExperienceResponse responseDto) {

    }

    @Override
    public void updateUI(ProjectClassResponseDto responseDto) {

    }
}
