/*
 * Shows a preview of a flash-sale activity built from intent extras, with a live countdown and the
 * project's details, and submits the activity when the release layout is tapped. initStaticView
 * must run before initStaticData, because initStaticData uses the presenter and the start/end
 * labels that initStaticView creates. The countdown shares the time and timeString fields between
 * two threads: a Timer thread formats the time and decrements it, and the main-thread handler
 * writes the result to the hour, minute and second views. Project details arrive through upDateUi
 * after getProjectDetails is called. A click on the release layout calls changeFlashSale when
 * activitytag is 1 and AddFlashsale otherwise.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.FlashsaleDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashsaleResponseDto;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 活动预览页面
 * 当前时间超出开始时间后显示距离活动结束时间，否则显示距离活动开始时间。
 */

public class FlashsalePreViewActivity extends BaseActivity<FlashsalePresenterCompl>
        implements FlashsaleControl.IFlashsaleView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        //初始化presenter
        createPresenter(new FlashsalePresenterCompl(this));
        setTitleBar(txtTitle, "活动预览", null);
        project_img = (BannerView) findViewById(R.id.project_img);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_project_price = (TextView) findViewById(R.id.tv_project_price);
        tv_project_saleprice = (TextView) findViewById(R.id.tv_project_saleprice);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_second = (TextView) findViewById(R.id.tv_second);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_peoject_describe = (TextView) findViewById(R.id.tv_peoject_describe);
        tv_project_time = (TextView) findViewById(R.id.tv_project_time);
        tv_project_people = (TextView) findViewById(R.id.tv_project_people);
        layout_release = (LinearLayout) findViewById(R.id.layout_release);
        // Clicks are handled by this activity's onClick, which sends layout_release taps to the
        // presenter.
        layout_release.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The list is created even when there are no extras, so the banner list is never null when
        // upDateUi appends to it.
        itemImg = new ArrayList<>();
        // Without extras nothing is read, no countdown starts and no details are requested.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            item_id = bundle.getString("item_id");
            price = bundle.getString("price");
            count = bundle.getString("count");
            item_price = bundle.getString("item_price");
            num = bundle.getString("num");
            starttime = bundle.getString("starttime");
            endtime = bundle.getString("endtime");
            activitytag = bundle.getInt("activitytag");
            // Only the edit path (activitytag 1) reads the sale and store ids that changeFlashSale
            // needs; on any other path they stay null.
            if (activitytag == 1) {
                miaosha_id = bundle.getString("miaosha_id");
                store_id = bundle.getString("store_id");
            }
            // Both sides are divided by 1000, so the comparison and the remaining time are in
            // whole seconds.
            long currentTime = System.currentTimeMillis() / 1000;
            //如果当前时间大于开始时间
            if (currentTime + 60 > DateUtils.stringToLong(starttime, "yyyy-MM-dd HH:mm") / 1000) {
                tv_end.setVisibility(View.VISIBLE);
                // time holds the remaining seconds. If the end has already passed, it is zero or
                // negative, and the first tick shows zeros.
                time = DateUtils.stringToLong(endtime, "yyyy-MM-dd HH:mm") / 1000 - currentTime;
            } else {
                time = DateUtils.stringToLong(starttime, "yyyy-MM-dd HH:mm") / 1000 - currentTime;
                tv_start.setVisibility(View.VISIBLE);
            }
            // The countdown is started before the details are requested and runs independently of
            // that request.
            setTimerTask();
            mPresenter.getProjectDetails(item_id);
        }
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs it, which is
     * the main thread for an activity field, so it may touch views. Message 1 shows the latest
     * formatted time; message 2 stops the timer and shows zeros.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // timeString is written on the timer thread. Its indexes 0, 1 and 2 feed the
                    // hour, minute and second views.
                    tv_hour.setText(timeString[0]);
                    tv_minute.setText(timeString[1]);
                    tv_second.setText(timeString[2]);
                    break;
                case 2:
                    if (mTimer != null) {
                        // Cancelling here stops further ticks once the count has run out.
                        mTimer.cancel();
                    }
                    tv_hour.setText("00");
                    tv_minute.setText("00");
                    tv_second.setText("00");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_release:
                if (activitytag == 1) {//如果从编辑过来
                    // The edit path also passes the stored sale and store ids; the release path
                    // sends only the sale fields.
                    mPresenter.changeFlashSale(miaosha_id, store_id, item_id, price,
                            item_price, count, num, starttime, endtime);
                } else {//点击发布
                    mPresenter.AddFlashsale(item_id, price, item_price, count, num, starttime, endtime);
                }
                break;
        }
    }


    /**
     * 计时器
     */
    private void setTimerTask() {
        // A new Timer is created here. It is started only from initStaticData and cancelled either
        // in the handler or in onDestroy.
        mTimer = new Timer();
        // The first tick fires after one second and then every second, on the Timer's own thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The value is formatted before it is decremented, so the display lags by one
                // tick. With time 3, the ticks show 3 and then 2, and at time 1 message 2 shows
                // 00:00:00.
                long counttime = time;
                timeString = new String[3];
                timeString = DateUtils.formatTimeBySecond(counttime);
                if (time > 1) {
                    time--;
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }, 1000, 1000);
    }


    /**
     * 更新项目详情界面
     */
    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {
        // Each project image becomes a banner entry carrying the item id and picture. Entries are
        // appended to itemImg, then the banner reloads and redraws. When there are no images, the
        // banner is left untouched.
        if (projectDetailsResponseDto.getData().getItemimg().size() > 0) {
            for (int i = 0; i < projectDetailsResponseDto.getData().getItemimg().size(); i++) {
                HomeBannerResponse.HomeBannerDto homeBannerDto = new HomeBannerResponse().new HomeBannerDto();
                homeBannerDto.setId(projectDetailsResponseDto.getData().getItemimg().get(i).getItem_id());
                homeBannerDto.setPic(projectDetailsResponseDto.getData().getItemimg().get(i).getImg());
                itemImg.add(homeBannerDto);
            }
            project_img.loadData(itemImg);
            project_img.invalidate();
        }
        tv_project_name.setText(projectDetailsResponseDto.getData().getItem_name());
        tv_peoject_describe.setText(projectDetailsResponseDto.getData().getContent());
        // Service time gets a 耗时 prefix and a 分钟 suffix unless it already ends with 分钟. For
        // example, "30" and "30分钟" both give 耗时30分钟. A null value shows 暂无.
        if (projectDetailsResponseDto.getData().getService_time() != null) {
            if (projectDetailsResponseDto.getData().getService_time().endsWith("分钟")) {
                tv_project_time.setText("耗时" + projectDetailsResponseDto.getData().getService_time());
            } else {
                tv_project_time.setText("耗时" + projectDetailsResponseDto.getData().getService_time() + "分钟");
            }
        } else {
            tv_project_time.setText("暂无");
        }
        tv_project_people.setText(NumberUtils.checkNull(projectDetailsResponseDto.getData().getPeople()));
        projectDetailsResponseDto.getData().getType();
        // Prices come from the intent extras, not from the response: price is shown as the sale
        // price, and item_price is struck through as the original.
        tv_project_price.setText("¥" + price);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again along with the
        // strike-through.
        tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_project_saleprice.setText("¥" + item_price);
    }

    /**
     * The flash-sale list and detail callbacks of IFlashsaleView are not used by this screen and
     * do nothing.
     */
    @Override
    public void updateUi(FlashsaleResponseDto flashsaleResponseDto) {

    }

    @Override
    public void updateUi() {

    }

    @Override
    public void updateUi(FlashsaleDetailsResponseDto flashsaleDetailsResponseDto) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so that no ticks post to the handler after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private BannerView project_img;
    private TextView tv_project_name;//项目名称
    private TextView tv_project_price;//活动价
    private TextView tv_project_saleprice;//项目原价
    private TextView tv_end;//结束时间
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private TextView tv_start;//开始时间
    private TextView tv_peoject_describe;//项目介绍
    private TextView tv_project_time;//耗时
    private TextView tv_project_people;//适合人群
    private LinearLayout layout_release;//发布
    private List<HomeBannerResponse.HomeBannerDto> itemImg;//图片轮播
    private Timer mTimer;//计时器
    /**
     * Remaining seconds of the countdown. The Timer thread both reads it to build timeString and
     * decrements it.
     */
    private long time;
    /**
     * Hour, minute and second strings produced by DateUtils.formatTimeBySecond for the latest
     * tick.
     */
    private String[] timeString;
    private String item_id;
    /**
     * These extras are kept as strings and forwarded unchanged to the presenter on release.
     */
    private String price;
    private String count;
    private String item_price;
    private String num;
    private String starttime;
    private String endtime;
    private String miaosha_id;
    private String store_id;
    private int activitytag;//判断是编辑还是新增
}
