/*
 * Shows the detail of one share-discount campaign. It takes the campaign passed in the launching
 * intent, asks the presenter for that campaign's statistics, and fills the item card plus today's
 * and cumulative counters when the presenter calls back updateUI with the content DTO.
 * initStaticView binds the views and reads the stored staff_iscreator flag: it either hides the
 * arrow icons or registers the ten counter rows as click targets. initStaticData then starts the
 * request. onClick reads the fields set by these steps (data, status, reponseDto) and opens a list
 * screen only when the tapped counter parses to a positive number.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpBaseResponse;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpControl;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpPresenterCompl;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

/**
 * 活动详情
 */
public class ShareDiscountDetailsActivity extends BaseActivity<FriendHelpPresenterCompl>
        implements FriendHelpControl.IShareDiscountView {

    private LinearLayout ll_card;
    private ImageView iv_project_img;   //项目图标
    private TextView tv_card_name;  //项目名称
    private TextView tv_price;  //折扣价格
    private TextView tv_allprice;   //项目价格
    private TextView tv_isused; //使用状态

    private FrameLayout img_end;        //结束
    private TextView tv_status; //活动状态

    private TextView tv_day_money;  //本日贡献
    private TextView tv_day_helping;  //本日正在进行
    private TextView tv_day_helpsucceed;    //本日助力成功
    private TextView tv_day_helpfail;   //本日助力失败
    private TextView tv_day_newuser;    //本日新客户
    private TextView tv_day_backuser;   //本日流失客户

    private TextView tv_all_money;   //全部贡献
    private TextView tv_all_helping;  //全部正在进行
    private TextView tv_all_helpsucceed;    //全部助力成功
    private TextView tv_all_helpfail;   //全部助力失败
    private TextView tv_all_newuser;    //全部新客户
    private TextView tv_all_backuser;   //全部流失客户

    private LinearLayout layout_daydata;

    private LinearLayout linear_helper_center;  //助力项目中
    private LinearLayout linear_helper_success; //助力成功
    private LinearLayout linear_helper_failed; //助力失败
    private LinearLayout linear_new_custom; //新客户
    private LinearLayout linear_old_custom; //流失用户

    private LinearLayout linear_current_help_center;  //今日助力项目中
    private LinearLayout linear_current_helper_success; //今日助力成功
    private LinearLayout linear_current_helper_failed; //今日助力失败
    private LinearLayout linear_current_new_custom; //今日新客户
    private LinearLayout linear_current_old_custom; //今日流失用户

    private ImageView iv_day_helping;
    private ImageView iv_day_helpsucceed;
    private ImageView iv_day_helpfail;
    private ImageView iv_daynew;
    private ImageView iv_dayold;
    private ImageView iv_all_helping;
    private ImageView iv_all_helpsucceed;
    private ImageView iv_all_helpfail;
    private ImageView iv_allnew;
    private ImageView iv_allold;

    private ImageView img_right_back;
    private TextView tv_help_count; //助力人数

    /**
     * Campaign read from the intent extras under the key "reponseDto". Its id is the request key
     * and is passed on as "ushare_id" to the list screens. Its status decides whether the card is
     * tappable.
     */
    private ShareDiscountResponseDto.ShareDiscountList reponseDto;
    private int type=0;

    /**
     * Copied from the loaded content in updateUI. onClick navigates only after data is non-null,
     * so this has been assigned by then; the value 1 turns into isVisible=true for the list
     * screens.
     */
    private int status;

    /**
     * Latest statistics from the presenter. It stays null until updateUI receives a non-null
     * payload, and every counter case in onClick checks it first.
     */
    private ShareDiscountContentResponseDto.ShareDiscountContentResponse data;

    public ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharediscount_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Registers the presenter that initStaticData later calls through mPresenter to load the
        // campaign statistics.
        createPresenter(new FriendHelpPresenterCompl(this));

        setTitleBar(txtTitle, "活动详情", null);

        ll_card = findViewById(R.id.ll_card);
        iv_project_img = findViewById(R.id.iv_project_img);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);
        tv_isused = findViewById(R.id.tv_isused);
        img_end = findViewById(R.id.img_end);
        // The status label field is bound to the tv_flash_status view id, not to a tv_status id.
        tv_status = findViewById(R.id.tv_flash_status);

        tv_day_money = findViewById(R.id.tv_day_money);
        tv_day_helping = findViewById(R.id.tv_day_helping);
        tv_day_helpsucceed = findViewById(R.id.tv_day_helpsucceed);
        tv_day_helpfail = findViewById(R.id.tv_day_helpfail);
        tv_day_newuser = findViewById(R.id.tv_day_newuser);
        tv_day_backuser = findViewById(R.id.tv_day_backuser);

        tv_all_money = findViewById(R.id.tv_all_money);
        tv_all_helping = findViewById(R.id.tv_all_helping);
        tv_all_helpsucceed = findViewById(R.id.tv_all_helpsucceed);
        tv_all_helpfail = findViewById(R.id.tv_all_helpfail);
        tv_all_newuser = findViewById(R.id.tv_all_newuser);
        tv_all_backuser = findViewById(R.id.tv_all_backuser);

        layout_daydata = findViewById(R.id.layout_daydata);
        img_right_back = findViewById(R.id.img_right_back);
        tv_help_count = findViewById(R.id.tv_help_count);
        linear_helper_center = findViewById(R.id.linear_helper_center);
        linear_helper_success = findViewById(R.id.linear_helper_success);
        linear_helper_failed = findViewById(R.id.linear_helper_failed);
        linear_new_custom = findViewById(R.id.linear_new_custom);
        linear_old_custom = findViewById(R.id.linear_old_custom);

        linear_current_help_center = findViewById(R.id.linear_current_help_center);
        linear_current_helper_success = findViewById(R.id.linear_current_helper_success);
        linear_current_helper_failed = findViewById(R.id.linear_current_helper_failed);
        linear_current_new_custom = findViewById(R.id.linear_current_new_custom);
        linear_current_old_custom = findViewById(R.id.linear_current_old_custom);

        iv_day_helping=findViewById(R.id.iv_day_helping);
        iv_day_helpsucceed=findViewById(R.id.iv_day_helpsucceed);
        iv_day_helpfail=findViewById(R.id.iv_day_helpfail);
        iv_daynew=findViewById(R.id.iv_daynew);
        iv_dayold=findViewById(R.id.iv_dayold);
        iv_all_helping=findViewById(R.id.iv_all_helping);
        iv_all_helpsucceed=findViewById(R.id.iv_all_helpsucceed);
        iv_all_helpfail=findViewById(R.id.iv_all_helpfail);
        iv_allnew=findViewById(R.id.iv_allnew);
        iv_allold=findViewById(R.id.iv_allold);

        //设置加粗
        setTextFont(tv_day_money);
        // The twelve numeric counters (six for today, six cumulative) all get the same asset font
        // and synthetic bold through setTextFont.
        setTextFont(tv_day_helping);
        setTextFont(tv_day_helpsucceed);
        setTextFont(tv_day_helpfail);
        setTextFont(tv_day_newuser);
        setTextFont(tv_day_backuser);

        setTextFont(tv_all_newuser);
        setTextFont(tv_all_backuser);
        setTextFont(tv_all_money);
        setTextFont(tv_all_helping);
        setTextFont(tv_all_helpsucceed);
        setTextFont(tv_all_helpfail);

        //是否为创建者0否1是
        if(BaseApp.getInt("staff_iscreator",1)==0){
            // For non-creators (flag 0) the arrows are hidden and no listeners are attached below,
            // so the counter rows do nothing when tapped. Because the default is 1, a missing flag
            // is treated as a creator.
            iv_day_helping.setVisibility(View.GONE);
            iv_day_helpsucceed.setVisibility(View.GONE);
            iv_day_helpfail.setVisibility(View.GONE);
            iv_daynew.setVisibility(View.GONE);
            iv_dayold.setVisibility(View.GONE);
            iv_all_helping.setVisibility(View.GONE);
            iv_all_helpsucceed.setVisibility(View.GONE);
            iv_all_helpfail.setVisibility(View.GONE);
            iv_allnew.setVisibility(View.GONE);
            iv_allold.setVisibility(View.GONE);
        }else {

            // Each row passes this activity as listener, so taps go to onClick and are told apart
            // by view id.
            linear_helper_center.setOnClickListener(this);
            linear_helper_success.setOnClickListener(this);
            linear_helper_failed.setOnClickListener(this);
            linear_new_custom.setOnClickListener(this);
            linear_old_custom.setOnClickListener(this);

            linear_current_help_center.setOnClickListener(this);
            linear_current_helper_success.setOnClickListener(this);
            linear_current_helper_failed.setOnClickListener(this);
            linear_current_new_custom.setOnClickListener(this);
            linear_current_old_custom.setOnClickListener(this);
        }

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // The campaign extra is read once here. Later steps keep using this same instance rather
        // than reloading it.
        Bundle bundle = intent.getExtras();
        reponseDto = (ShareDiscountResponseDto.ShareDiscountList) bundle.getSerializable("reponseDto");

        // Without a campaign no request is made, so data stays null and every counter tap only
        // shows the no-data toast.
        if (reponseDto != null) {
            // The result comes back through updateUI(ShareDiscountContentResponseDto), which sets
            // data and status.
            mPresenter.usharecnt(reponseDto.getId());
            // Status 1 makes the card open the help detail screen. Any other status leaves the
            // card without a listener and hides its right arrow, so nothing suggests it can be
            // tapped.
            if (reponseDto.getStatus() == 1) {
                ll_card.setOnClickListener(this);
            } else {
                img_right_back.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views, such as the title bar, before the id switch runs.
        super.onClick(v);
        Bundle bundle = null;
        // Counter cases share one pattern: data must be loaded and the counter must parse to an
        // integer above zero, otherwise a toast is shown. The extra "type" is 1 for today's rows
        // and 2 for cumulative ones. For example, today_success "3" parses to 3, so the list opens
        // with status 3 and type 1; "0" gives the toast.
        switch (v.getId()){

            // Request code 200 is sent, but onActivityResult only calls super, so the returned
            // result changes nothing here.
            case R.id.ll_card://助力详情
                bundle = new Bundle();
                bundle.putSerializable("reponseDto", reponseDto);
                startActivityForResult(ShareDiscountDetailsActivity_1.class, bundle, 200);
                break;

            case R.id.linear_current_help_center://今日助力项目中
                // Integer.parseInt needs a plain integer string; a decimal or empty value would
                // throw NumberFormatException instead of reaching the toast.
                if(data==null||data.getToday_ing()==null
                    ||Integer.parseInt(data.getToday_ing())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_help_center));
                    // Status 2 selects in-progress records on the list screen, matching the
                    // today_ing counter that was checked.
                    bundle.putInt("status",2);
                    bundle.putInt("type",1);
                    if(reponseDto!=null){
                        bundle.putString("ushare_id",reponseDto.getId());
                    }
                    // The list screen gets isVisible=true only when the loaded campaign status is
                    // 1.
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(UshareDataDetailsActivity.class,bundle);
                }
                break;
            case R.id.linear_current_helper_success://今日助力成功
                if(data==null||data.getToday_success()==null
                    ||Integer.parseInt(data.getToday_success())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_help_success));
                    // Status 3 selects successful help records for today, guarded by
                    // today_success.
                    bundle.putInt("status",3);
                    bundle.putInt("type",1);
                    bundle.putString("ushare_id",reponseDto.getId());
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(UshareDataDetailsActivity.class,bundle);
                }
                break;

            case R.id.linear_current_helper_failed://今日助力失败
                if(data==null||data.getToday_fail()==null
                        ||Integer.parseInt(data.getToday_fail())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_help_failed));
                    // Status 5 selects failed help records for today, guarded by today_fail.
                    bundle.putInt("status",5);
                    bundle.putInt("type",1);
                    bundle.putString("ushare_id",reponseDto.getId());
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(UshareDataDetailsActivity.class,bundle);
                }
                break;

            // New and lost customers use NewOldDetailActivity instead, told apart by "newold" (1
            // new, 2 lost) rather than by "status".
            case R.id.linear_current_new_custom://今日新客户
                if(data==null||data.getToday_new()==null
                        ||Integer.parseInt(data.getToday_new())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_new_custom));
                    // newold 1 with type 1 asks for today's new customers.
                    bundle.putInt("newold",1);
                    bundle.putInt("type",1);
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    bundle.putString("ushare_id",reponseDto.getId());
                    startActivity(NewOldDetailActivity.class,bundle);
                }
                break;
            case R.id.linear_current_old_custom://今日流失客户
                if(data==null||data.getToday_old()==null
                        ||Integer.parseInt(data.getToday_old())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_old_custom));
                    // newold 2 with type 1 asks for today's lost customers, guarded by today_old.
                    bundle.putInt("newold",2);
                    bundle.putInt("type",1);
                    bundle.putString("ushare_id",reponseDto.getId());
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(NewOldDetailActivity.class,bundle);
                }
                break;

            // The cumulative rows mirror the today rows case for case. Only "type" changes to 2,
            // and the guard reads the all_* counter instead of the today_* one.
            case R.id.linear_helper_center://累计助力项目中
                if(data==null||data.getAll_ing()==null
                        ||Integer.parseInt(data.getAll_ing())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_help_center));
                    // Same in-progress status 2 as the today row, now guarded by all_ing.
                    bundle.putInt("status",2);
                    bundle.putInt("type",2);
                    if(reponseDto!=null){
                        bundle.putString("ushare_id",reponseDto.getId());
                    }
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(UshareDataDetailsActivity.class,bundle);
                }
                break;
            case R.id.linear_helper_success://累计助力成功
                if(data==null||data.getAll_success()==null
                        ||Integer.parseInt(data.getAll_success())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_help_success));
                    // Cumulative success uses status 3 with type 2.
                    bundle.putInt("status",3);
                    bundle.putInt("type",2);
                    bundle.putString("ushare_id",reponseDto.getId());
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(UshareDataDetailsActivity.class,bundle);
                }
                break;

            case R.id.linear_helper_failed://累计助力失败
                if(data==null||data.getAll_fail()==null
                        ||Integer.parseInt(data.getAll_fail())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_help_failed));
                    // Cumulative failure uses status 5 with type 2.
                    bundle.putInt("status",5);
                    bundle.putInt("type",2);
                    bundle.putString("ushare_id",reponseDto.getId());
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(UshareDataDetailsActivity.class,bundle);
                }
                break;

            case R.id.linear_new_custom://累计新客户
                if(data==null||data.getAll_new()==null
                        ||Integer.parseInt(data.getAll_new())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_new_custom));
                    // Cumulative new customers use newold 1 with type 2.
                    bundle.putInt("newold",1);
                    bundle.putInt("type",2);
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    bundle.putString("ushare_id",reponseDto.getId());
                    startActivity(NewOldDetailActivity.class,bundle);
                }
                break;
            case R.id.linear_old_custom://累计流失客户
                if(data==null||data.getAll_old()==null
                        ||Integer.parseInt(data.getAll_old())<=0){
                    ToastUtils.showLong("暂无数据无法进入");
                }else{
                    bundle = new Bundle();
                    bundle.putString("titltename", getString(R.string.tilte_old_custom));
                    // Cumulative lost customers use newold 2 with type 2.
                    bundle.putInt("newold",2);
                    bundle.putInt("type",2);
                    bundle.putString("ushare_id",reponseDto.getId());
                    bundle.putBoolean("isVisible",status == 1 ? true : false);
                    startActivity(NewOldDetailActivity.class,bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to super. The result of the request-code-200 card screen is not handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Loads the DIN font from assets and turns on the paint's synthetic bold on top of that light
     * face. Typeface.createFromAsset throws a RuntimeException if the asset path is not found.
     */
    private void setTextFont(TextView textView) {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/DINNeuzeitGroteskStd-Light.otf");
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(typeFace);
    }

    /**
     * This screen uses only the content-DTO variant of the view callbacks. This and the other
     * overloads are left empty.
     */
    @Override
    public void updataUi(ShareDiscountResponseDto discountResponse) {

    }

    @Override
    public void updateUi(String baseImg) {

    }

    @Override
    public void updateUI(ShareDiscountResponseDto shareDiscountResponse) {

    }

    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {
        // data is replaced on every callback, so a null payload resets it to null and later
        // counter taps go back to the toast.
        data = shareDiscountContentResponseDto.getData();
        if (data != null) {

            // Kept in a field so onClick can derive isVisible without reading data again.
            status = data.getStatus();

            // Status 1 shows the usage label and today's block. Any other status shows the end
            // badge and hides today's block, which leaves only the cumulative rows tappable.
            if (data.getStatus() == 1) {
                tv_isused.setVisibility(View.VISIBLE);
                layout_daydata.setVisibility(View.VISIBLE);

            } else {
                img_end.setVisibility(View.VISIBLE);
                layout_daydata.setVisibility(View.GONE);
            }
        }
        // Separate from the check above: a null payload leaves every view unchanged.
        if (data == null) {
            return;
        }

        // The item name is set without a null check on getItem, unlike the optional fields below.
        tv_card_name.setText(data.getItem().getItem_name());
        if (data.getItem().getItem_img_thumb() != null) {
            // The thumbnail URL is the fixed image base followed by the thumb path, loaded as a
            // rounded image only when a path exists.
            GlideImageLoader.getInstance().roundImage(this, iv_project_img,
                    "http://images.example/images/thumbs/" + data.getItem().getItem_img_thumb());
        }

        // Each optional field replaces the text only when non-null, so a null leaves whatever the
        // view already shows.
        if (data.getPrice() != null) {
            tv_price.setText(data.getPrice());
        }

        if (data.getItem_price() != null) {
            // The strike-through flag is OR-ed onto the existing paint flags so the other flags
            // survive. The price gets a yen prefix, for example "99" becomes "¥99".
            tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_allprice.setText("¥" + data.getItem_price());
        }

        // Today's counters are shown as the raw strings from the server. onClick parses the same
        // strings to decide whether a row can open.
        if (data.getToday_money() != null) {
            tv_day_money.setText(data.getToday_money());
        }
        if (data.getToday_ing() != null) {
            tv_day_helping.setText(data.getToday_ing());
        }
        if (data.getToday_success() != null) {
            tv_day_helpsucceed.setText(data.getToday_success());
        }
        if (data.getToday_fail() != null) {
            tv_day_helpfail.setText(data.getToday_fail());
        }
        if (data.getToday_new() != null) {
            tv_day_newuser.setText(data.getToday_new());
        }
        if (data.getToday_old() != null) {
            tv_day_backuser.setText(data.getToday_old());
        }

        // The cumulative counters follow the same null-skip rule. Their strings are what the
        // cumulative cases in onClick parse.
        if (data.getAll_money() != null) {
            tv_all_money.setText(data.getAll_money());
        }
        if (data.getAll_ing() != null) {
            tv_all_helping.setText(data.getAll_ing());
        }
        if (data.getAll_success() != null) {
            tv_all_helpsucceed.setText(data.getAll_success());
        }
        if (data.getAll_fail() != null) {
            tv_all_helpfail.setText(data.getAll_fail());
        }
        if (data.getAll_new() != null) {
            tv_all_newuser.setText(data.getAll_new());
        }
        if (data.getAll_old() != null) {
            tv_all_backuser.setText(data.getAll_old());
        }

    }

    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }


    /**
     * Left empty, so a failed request shows nothing and data keeps its previous value.
     */
    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {

    }


}
