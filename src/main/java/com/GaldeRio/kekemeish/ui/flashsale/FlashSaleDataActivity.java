/*
 * Displays the statistics of one flash-sale activity, identified by the miaosha_id intent extra:
 * the item header, a status badge, sales counters and a pie chart of new versus returning
 * customers. initStaticView binds the views and creates the presenter. initStaticData asks the
 * presenter for the data, and the response arrives through updataUi. updataUi keeps the response
 * in data and the three customer counts in fields, which onClick then reads. The counts decide
 * whether a customer-list screen opens, and data feeds the share dialog and the web detail page.
 * Until a response arrives, share and item taps do nothing.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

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
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleDataResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashSaleDataControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.FlashsaleDataPresenterCompl;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.piechart.PieChartView;

import org.xclcharts.chart.PieData;

/**
 * 我的秒杀-详情-数据
 */
public class FlashSaleDataActivity extends BaseActivity<FlashsaleDataPresenterCompl> implements
        FlashSaleDataControl.IFlashSaleDataView {

    private LinearLayout layout_item;
    private ImageView iv_itemimg, iv_flashsale_underway, iv_flashsale_guang, iv_flashsale_close;//项目图片、秒杀进行中、已抢光、秒杀结束
    private TextView tv_item_name, tv_saleprice, tv_price, tv_flashsale_addtime, tv_flashsale_jointime, tv_money, tv_visit_count, tv_share_count, tv_pay_count;//项目名称、秒杀价、原价、秒杀时间、持续时间、累计销售额、浏览量、分享次数、成交订单
    private ImageView iv_share;
    private LinearLayout layout_data;
    private PieChartView piechart_view;
    private LinearLayout layout_newcustom, layout_oldcustom, layout_transform;//新顾客、老顾客、新客转老客
    private TextView tv_newcustom_count, tv_oldcustom_count, tv_newtoold_count, tv_transform;//新顾客数量、老顾客数量、新客转老客数量、转化率

    /**
     * The two pie slices handed to piechart_view; both are rebuilt on each updataUi call that
     * reports at least one customer.
     */
    private PieData newPieData, oldPieData;
    /**
     * Slice sizes in percent; one side is computed and the other is 100 minus it, so within one
     * chart the two always sum to 100.
     */
    private int newPercent;
    private int oldPercent;

    /**
     * Activity id taken from the launching intent; it is sent to the presenter and forwarded to
     * the customer-list screen.
     */
    private String miaosha_id;
    /**
     * Built once in initStaticData; each share tap fills it again from data before showing it.
     */
    private ShareDialog shareDialog;

    private FlashSaleDataResponseDto.FlashSaleDataResponse data;//储存在本地，客户查看详情H5的时候用到
    /**
     * Counts that gate the three customer-list taps; they stay 0 until updataUi sets them, so taps
     * before loading only show a toast.
     */
    private int newcustom_count, oldcustom_count, newtoold_count;
    /**
     * Reused holder for the fields the web detail screen needs; it is overwritten on every item
     * tap and then passed as a Serializable extra.
     */
    private FlashSaleListResponseDto.FlashSaleListResponse webData;//秒杀详情


    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_data;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Creates the presenter with this activity as its view; initStaticData calls mPresenter,
        // so it depends on the presenter having been created here first.
        createPresenter(new FlashsaleDataPresenterCompl(this));
        setTitleBar(txtTitle, "活动数据", null);
        layout_item = findViewById(R.id.layout_item);
        iv_itemimg = findViewById(R.id.iv_itemimg);
        iv_flashsale_underway = findViewById(R.id.iv_flashsale_underway);
        iv_flashsale_guang = findViewById(R.id.iv_flashsale_guang);
        iv_flashsale_close = findViewById(R.id.iv_flashsale_close);
        tv_item_name = findViewById(R.id.tv_item_name);
        tv_saleprice = findViewById(R.id.tv_saleprice);
        tv_price = findViewById(R.id.tv_price);
        tv_flashsale_addtime = findViewById(R.id.tv_flashsale_addtime);
        tv_flashsale_jointime = findViewById(R.id.tv_flashsale_jointime);
        iv_share = findViewById(R.id.iv_share);
        tv_money = findViewById(R.id.tv_money);
        tv_visit_count = findViewById(R.id.tv_visit_count);
        tv_share_count = findViewById(R.id.tv_share_count);
        tv_pay_count = findViewById(R.id.tv_pay_count);

        layout_data = findViewById(R.id.layout_data);
        piechart_view = findViewById(R.id.piechart_view);
        layout_newcustom = findViewById(R.id.layout_newcustom);
        tv_newcustom_count = findViewById(R.id.tv_newcustom_count);
        layout_oldcustom = findViewById(R.id.layout_oldcustom);
        tv_oldcustom_count = findViewById(R.id.tv_oldcustom_count);
        layout_transform = findViewById(R.id.layout_transform);
        tv_newtoold_count = findViewById(R.id.tv_newtoold_count);
        tv_transform = findViewById(R.id.tv_transform);

        // The activity listens for clicks on all five views; onClick first lets the base class
        // handle the click, then dispatches on the view id.
        layout_newcustom.setOnClickListener(this);
        layout_oldcustom.setOnClickListener(this);
        layout_transform.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        layout_item.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Requires extras on the launching intent, since a null from getExtras() would throw here;
        // the id is then used to request the activity's data at once.
        miaosha_id = intent.getExtras().getString("miaosha_id");
        mPresenter.miaoshadata(miaosha_id);

        // Store level 3 gets a share dialog built with 5, and any other level gets one built with
        // 3; the level defaults to 1 when unset.
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new ShareDialog(this, 5);
        } else {
            shareDialog = new ShareDialog(this, 3);
        }
        // Created empty here so that item taps can fill it without a null check.
        webData = new FlashSaleListResponseDto().new FlashSaleListResponse();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle per click; only the branches that start an activity fill it.
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_newcustom:
                // A count of 0, which is also the value before any response, shows a toast instead
                // of opening a list; otherwise FlashSaleCustomActivity opens with costom_type 1
                // for new customers.
                if (newcustom_count <= 0) {
                    ToastUtils.showLong("暂无数据");
                } else {
                    mBundle.putString("miaosha_id", miaosha_id);
                    mBundle.putInt("costom_type", 1);
                    startActivity(FlashSaleCustomActivity.class, mBundle);
                }
                break;
            case R.id.iv_share:
                // data is null until the first response, so the tap is ignored rather than
                // building share text from missing fields.
                if (data == null) {
                    break;
                }
                shareDialog.setWxShareImgUrl(ContactsUrl.XCX_MIAOSHA_SHAR);
                shareDialog.setImageUrl("http://img.example/images/photos/" + BaseApp.getString("store_photo", ""));
                shareDialog.setWxShareTitle("【" + data.getMitem().getItem_name() + "】原价" + data.getItem_price() + "元，现正在以" + data.getPrice() + "元的抢购价在【" + BaseApp.getString("storeName", "") + "】限量疯抢，先到先得~");
                // The mini-program page path carries the activity id, the store id (0 if unset)
                // and is_share=1.
                shareDialog.setPagePath(AppString.SMALLAPP_FLASHSALE_PAGEPATH + "?miaosha_id=" + data.getId() + "&store_id=" + BaseApp.getInt("store_id", 0) + "&is_share=1");
                shareDialog.setShareTitle(BaseApp.getString("storeName", ""));
                shareDialog.setTextContent("仅售" + data.getPrice() + "元，【" + data.getMitem().getItem_name() + "】数量有限，抢完为止!");
                // The H5 link repeats the store, activity and staff ids; the v parameter is the
                // current time in milliseconds, so every share produces a distinct URL.
                shareDialog.setShareUrl("http://share.example/kkmnew/application/h5/miaosha/seckillDesc/seckillDesc" +
                        ".html?store_id=" + getStore_id() + "&miaosha_id=" + data.getId() + "&sharer_id=" + getStaff_id() + "&type=1&staff_id=" + getStaff_id() + "&ctm_id=0&v=" + System.currentTimeMillis());
                shareDialog.show();
                break;
            case R.id.layout_item:
                if (data == null) {
                    break;
                }
                // Copies only the id, total number, state, paid count, price and item name into
                // webData; FlashSaleWebActivity gets nothing else from this screen.
                webData.setId(data.getId());
                webData.setAllnumber(data.getAllnumber());
                webData.setIs_del(data.getIs_del());
                webData.setPay_count(data.getPay_count());
                webData.setPrice(data.getPrice());
                // Mitem is an inner class of FlashSaleDataResponseDto, so it needs an outer instance.
                FlashSaleDataResponseDto.Mitem mitem = new FlashSaleDataResponseDto().new Mitem();
                mitem.setItem_name(data.getMitem().getItem_name());
                webData.setMitem(mitem);
                mBundle.putSerializable("flashSaleListResponse", webData);
                startActivity(FlashSaleWebActivity.class, mBundle);
                break;
            case R.id.layout_oldcustom:
                if (oldcustom_count <= 0) {
                    ToastUtils.showLong("暂无数据");
                } else {
                    mBundle.putString("miaosha_id", miaosha_id);
                    // costom_type 2 selects returning customers.
                    mBundle.putInt("costom_type", 2);
                    startActivity(FlashSaleCustomActivity.class, mBundle);
                }
                break;
            case R.id.layout_transform:
                if (newtoold_count <= 0) {
                    ToastUtils.showLong("暂无数据");
                } else {
                    mBundle.putString("miaosha_id", miaosha_id);
                    // costom_type 3 selects customers converted from new to returning;
                    // newtoold_count only changes when a response carries a newold value.
                    mBundle.putInt("costom_type", 3);
                    startActivity(FlashSaleCustomActivity.class, mBundle);
                }
                break;
        }

    }

    @Override
    public void updataUi(FlashSaleDataResponseDto mFlashSaleDataResponseDto) {
        // A response without data changes nothing, so earlier values and counts stay on screen.
        if (mFlashSaleDataResponseDto.getData() != null) {
            data = mFlashSaleDataResponseDto.getData();
            if (data.getMitem() != null) {
                GlideImageLoader.getInstance().roundImage(this, iv_itemimg, "http://img.example/images/photos/" + data.getMitem().getItem_img_thumb());
                if (data.getMitem().getItem_name() != null) {
                    tv_item_name.setText(data.getMitem().getItem_name());
                }
            }
            // Sold-out test. allnumber and pay_count arrive as strings and are parsed, so a null
            // or non-numeric value throws NumberFormatException. For example, allnumber "50" and
            // pay_count "50" give 50 <= 50, so the sold-out badge shows and the share icon's
            // parent is hidden.
            if (Integer.parseInt(data.getAllnumber()) <= Integer.parseInt(data.getPay_count())) {//人数已满
                iv_flashsale_close.setVisibility(View.GONE);
                iv_flashsale_guang.setVisibility(View.VISIBLE);
                iv_flashsale_underway.setVisibility(View.GONE);
                ((View) iv_share.getParent()).setVisibility(View.GONE);
            } else {
                // Only checked when stock remains: is_del 0 shows as running and 2 as ended with
                // sharing hidden; any other value falls through to the last branch and also shows
                // as running.
                if (data.getIs_del() == 0) { //正在进行中
                    iv_flashsale_close.setVisibility(View.GONE);
                    iv_flashsale_guang.setVisibility(View.GONE);
                    iv_flashsale_underway.setVisibility(View.VISIBLE);
                    ((View) iv_share.getParent()).setVisibility(View.VISIBLE);
                } else if (data.getIs_del() == 2) { //已结束
                    iv_flashsale_close.setVisibility(View.VISIBLE);
                    iv_flashsale_guang.setVisibility(View.GONE);
                    iv_flashsale_underway.setVisibility(View.GONE);
                    ((View) iv_share.getParent()).setVisibility(View.GONE);
                } else {
                    iv_flashsale_close.setVisibility(View.GONE);
                    iv_flashsale_guang.setVisibility(View.GONE);
                    iv_flashsale_underway.setVisibility(View.VISIBLE);
                    ((View) iv_share.getParent()).setVisibility(View.VISIBLE);
                }
            }
            if (data.getPrice() != null) {
                tv_saleprice.setText(data.getPrice());
            }
            if (data.getItem_price() != null) {
                // ORs the strike-through flag into the existing paint flags, so the other flags
                // are kept.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tv_price.setText("¥" + NumberUtils.disDataTwo(data.getItem_price()));
            }
            // add_time is formatted as year.month.day hour:minute:second, and duration goes
            // through secondToTime.
            tv_flashsale_addtime.setText(DateUtils.longToString(data.getAdd_time(), "yyyy.MM.dd HH:mm:ss"));
            tv_flashsale_jointime.setText(DateUtils.secondToTime(data.getDuration()));
            if (data.getSell_money() != null) {
                tv_money.setText(data.getSell_money());
            }
            if (data.getVisit_count() != null) {
                tv_visit_count.setText(data.getVisit_count());
            }
            if (data.getShare_count() != null) {
                tv_share_count.setText(data.getShare_count());
            }
            if (data.getPay_count() != null) {
                tv_pay_count.setText(data.getPay_count());
            }
            newcustom_count = data.getNewcustom();
            oldcustom_count = data.getOldcustom();
            tv_newcustom_count.setText(String.valueOf(newcustom_count));
            tv_oldcustom_count.setText(String.valueOf(oldcustom_count));
            // newold arrives as a string; it is parsed for the click gate but shown as received.
            if (data.getNewold() != null) {
                newtoold_count = Integer.parseInt(data.getNewold());
                tv_newtoold_count.setText(data.getNewold());
            }
            if (data.getPercent() != null) {
                tv_transform.setText(data.getPercent() + "%");
            }
            // The chart only appears when there is at least one customer. A positive sum also
            // means one of the two counts is positive, so one branch below always runs and both
            // percents get set.
            if ((newcustom_count + oldcustom_count) > 0) {//请求有数据显示图表
                layout_data.setVisibility(View.VISIBLE);
                newPieData = new PieData();
                oldPieData = new PieData();

                // The positive side is computed with NumberUtils.division and the other side is
                // its complement; for example, if division gives 30 for new customers, oldPercent
                // becomes 70.
                if (data.getNewcustom() > 0) {
                    newPercent = NumberUtils.division(data.getNewcustom(), (data.getNewcustom() + data.getOldcustom()));
                    oldPercent = 100 - newPercent;
                } else if (data.getOldcustom() > 0) {
                    oldPercent = NumberUtils.division(data.getOldcustom(), (data.getNewcustom() + data.getOldcustom()));
                    newPercent = 100 - oldPercent;
                }

                newPieData.setPercentage(newPercent);
                oldPieData.setPercentage(oldPercent);
                // A slice at 100 gets an empty label instead of "100%", while the other slice, at
                // 0, still shows "0%".
                if (newPercent == 100) {
                    newPieData.setLabel("");
                } else {
                    newPieData.setLabel(newPercent + "%");
                }
                if (oldPercent == 100) {
                    oldPieData.setLabel("");
                } else {
                    oldPieData.setLabel(oldPercent + "%");
                }
                newPieData.setSliceColor(getResources().getColor(R.color.text_color_33cbf1));
                oldPieData.setSliceColor(getResources().getColor(R.color.text_color_5c7cf4));

                // The new-customer slice is passed first, then the returning one.
                piechart_view.chartDataSet(newPieData, oldPieData);
            } else {//请求无数据显示
                // With no customers the whole chart area is hidden, though the count labels above
                // were still updated.
                layout_data.setVisibility(View.GONE);
            }
        }
    }
}
