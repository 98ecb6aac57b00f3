/*
 * A fragment for a personal-center screen that fills its views from values kept through BaseApp
 * and from a MeResponse. initView binds views, creates the MePresenterCompl, registers with
 * EventBus and wires click listeners according to the user's role. initData reads those bound
 * views, so it must run after initView. onResume asks the presenter for personal info each time,
 * and updateUI fills the money, revenue and maintenance-fee labels from a MeResponse. Taps route
 * to other activities through onClick, and two EventBus subscribers update the money label,
 * trigger a full refresh or swap the avatar for a local file.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.response.MeResponse;
import com.GaldeRio.kekemeish.decoupled.MeContacts;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.DataSynEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.MePresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.AfterSalesManagerActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcOrderManagerActivity;
import com.GaldeRio.kekemeish.ui.pay.PaymentListsActivity;
import com.GaldeRio.kekemeish.ui.projection.FollowGoodsActivity;
import com.GaldeRio.kekemeish.ui.projection.HelperCenterActivity;
import com.GaldeRio.kekemeish.ui.projection.MessageActivity;
import com.GaldeRio.kekemeish.ui.projection.MyPageActivity;
import com.GaldeRio.kekemeish.ui.projection.MySettingActivity;
import com.GaldeRio.kekemeish.ui.projection.QrCodeActivity;
import com.GaldeRio.kekemeish.ui.projection.SetCalendarActivity_1;
import com.GaldeRio.kekemeish.ui.projection.SettingAlipayAccountActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.WithdrawalMoneyActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.StatusUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 个人中心
 */
public class Mefragment extends BaseFragment<MePresenterCompl> implements MeContacts.IMeView {

    private TextView tv_user_money,tv_total_revenue,tv_my_user,tv_staff_or_boss,tv_money,tv_browserecord_count;
    private TextView tv_coupon_count,tv_followgoods_count,tv_store_name,tv_Payment,tv_time,tv_price;
    private LinearLayout linear_service_timer_set,linear_user,layout_hint;
    private LinearLayout layout_waitpay,layout_accept_goods,layout_alreadly_complete,layout_alreadly_canncel,layout_all_mbc_order;
    private LinearLayout layout_follow_goods, layout_browse_record,layout_coupon,linear_me_home_page,linear_setting,linear_helper_center,linear_msg_center;
    private Button btn_withdrawal_money;
    private ImageView img_qr_code,img_store_photo;
    private MeResponse.MeResponseBodyDto meResponseDto;
    private int viewid;

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);

        // The premium-expiry hint shows only for version 3 and staff_iscreator 1. With nothing
        // stored, the defaults (version 1, creator 0) keep it hidden.
        if(BaseApp.getInt(Splabel.VERSION, 1) == 3 && BaseApp.getInt("staff_iscreator", 0) == 1){
            // A stored end time of 0 counts as having no expiry to show, so the hint stays hidden
            // even for a version-3 creator.
            if(BaseApp.getlong(Splabel.VERSION_ENDTIME, 0) == 0){
                layout_hint.setVisibility(View.GONE);
            } else {
                layout_hint.setVisibility(View.VISIBLE);
                tv_time.setText("高级版有效期至" + DateUtils.longToString(BaseApp.getlong(Splabel.VERSION_ENDTIME, 0),
                        "yyyy年MM月dd日" + " 系统维护费"));
            }
        } else {
            layout_hint.setVisibility(View.GONE);
        }

      // Vendors are titled by staff_Name and everyone else by storeName. In both cases an empty
      // stored value falls back to userName.
      if(StatusUtils.isVendor()){
          if(BaseApp.getString("staff_Name","").equals("")){
              tv_store_name.setText(BaseApp.getString("userName",""));
          } else {
              tv_store_name.setText(BaseApp.getString("staff_Name",""));
          }
      } else {
          if(BaseApp.getString("storeName","").equals("")){
              tv_store_name.setText(BaseApp.getString("userName",""));
          } else {
              tv_store_name.setText(BaseApp.getString("storeName",""));
          }
      }
       // The avatar URL is the fixed photo path plus the stored store_photo key. With no key
       // stored, the URL ends at the directory itself.
       GlideImageLoader.getInstance().setImageVatar(mActivity,img_store_photo,"http://img.example/images/photos/" + BaseApp.getString("store_photo","") );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tapped view's id is kept in the viewid field and then used to pick the target
        // screen.
        viewid = v.getId();
        switch (viewid){
            case R.id.linear_helper_center:
                startActivity(HelperCenterActivity.class);
                break;
            case R.id.img_store_photo:
                // Store settings open only for staff_iscreator 1 or 2. For any other value,
                // including the default 0, the tap does nothing.
                if((BaseApp.getInt("staff_iscreator", 0) == 1) || (BaseApp.getInt("staff_iscreator", 0) == 2))
                    startActivity(StoreSettingActivity.class);
                break;
            case R.id.tv_Payment:
                startActivity(PaymentListsActivity.class);
                break;
            case R.id.btn_withdrawal_money:
                // Only an isPay value of 1 goes straight to withdrawal. Otherwise the user is sent
                // to set up the payout account first.
                if(BaseApp.getInt("isPay", 0) == 1){
                    startActivity(WithdrawalMoneyActivity.class);
                }else{
                    startActivity(SettingAlipayAccountActivity.class);
                }
                break;
            case R.id.layout_all_mbc_order:
                startActivity(MbcOrderManagerActivity.class);
                break;
            case R.id.layout_waitpay:
                // The selectTab value picks the starting tab in the order manager: 1 for wait-pay,
                // 2 for accept-goods, 3 for completed. The all-orders entry passes no bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("selectTab", 1);
                startActivity(MbcOrderManagerActivity.class, bundle);
                break;
            case R.id.layout_accept_goods:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("selectTab", 2);
                startActivity(MbcOrderManagerActivity.class, bundle1);
                break;
            case R.id.layout_alreadly_complete:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("selectTab", 3);
                startActivity(MbcOrderManagerActivity.class, bundle2);
                break;
            case R.id.layout_alreadly_canncel:
                startActivity(AfterSalesManagerActivity.class);
                break;
            case R.id.linear_me_home_page:
                startActivity(MyPageActivity.class);
                break;
            case R.id.linear_service_timer_set:
                startActivity(SetCalendarActivity_1.class);
                break;
            case R.id.linear_msg_center:
                startActivity(MessageActivity.class);
                break;

            case R.id.linear_setting:
                // Partners and staff get the staff settings screen, and every other role gets the
                // personal settings screen.
                if(StatusUtils.isPartner() || StatusUtils.isStaff())
                startActivity(StaffSettingActivity.class);
                else
                startActivity(MySettingActivity.class);
                break;
            case R.id.img_qr_code:
                startActivity(QrCodeActivity.class);
                break;
            case R.id.layout_follow_goods:
                startActivity(FollowGoodsActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // The presenter is created here, before onResume can call mPresenter.queryPersonalInfo.
        // The EventBus registration is paired with the unregister in onDestroy; EventBus throws if
        // the same subscriber is registered twice, so initView must not run again without that
        // unregister.
        super.initView();
        //注册presenter
        createPresenter(new MePresenterCompl(mActivity,this));

        //注册订阅者
        EventBus.getDefault().register(this);

        //全部美博馆订单
        layout_all_mbc_order = findViewById(R.id.layout_all_mbc_order);

        //店家个人主页
        linear_me_home_page = findViewById(R.id.linear_me_home_page);
        //定时服务设置
        linear_service_timer_set = findViewById(R.id.linear_service_timer_set);
        //消息中心
        linear_msg_center = findViewById(R.id.linear_msg_center);
        //帮助中心
        linear_helper_center = findViewById(R.id.linear_helper_center);
        //设置
        linear_setting = findViewById(R.id.linear_setting);
        //二维码
        img_qr_code = findViewById(R.id.img_qr_code);
        //提现按钮
        btn_withdrawal_money = findViewById(R.id.btn_withdrawal_money);
        //用户金额
        tv_user_money = findViewById(R.id.tv_user_money);
        //累计营业额
        tv_total_revenue = findViewById(R.id.tv_total_revenue);
        //店家名称
        tv_store_name = findViewById(R.id.tv_store_name);
        //店家头像
        img_store_photo = findViewById(R.id.img_store_photo);
        //营业额标题
        tv_my_user = findViewById(R.id.tv_my_user);
        //今日标题
        tv_staff_or_boss = findViewById(R.id.tv_staff_or_boss);
        //交易记录
        tv_Payment = findViewById(R.id.tv_Payment);
        //员工布局
        linear_user = findViewById(R.id.linear_user);
        //关注商品
        layout_follow_goods = findViewById(R.id.layout_follow_goods);
        //关注商品数量
        tv_followgoods_count = findViewById(R.id.tv_followgoods_count);
        //浏览记录
        layout_browse_record = findViewById(R.id.layout_browse_record);
        //浏览记录数量
        tv_browserecord_count = findViewById(R.id.tv_browserecord_count);
        //优惠券
        layout_coupon = findViewById(R.id.layout_coupon);
        //优惠券数量
        tv_coupon_count = findViewById(R.id.tv_coupon_count);
        //高级版布局
        layout_hint = findViewById(R.id.layout_hint);
        //高级版到期时间
        tv_time = findViewById(R.id.tv_time);
        //维护费金额
        tv_money = findViewById(R.id.tv_money);
        //美博馆高级版价格（划线显示）
        tv_price = findViewById(R.id.tv_price);
        // Strike-through is added to the paint's flags, keeping the others.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // These six listeners are attached for every role. Whether some of these views are visible
        // is decided below.
        linear_msg_center.setOnClickListener(this);
        linear_helper_center.setOnClickListener(this);
        linear_setting.setOnClickListener(this);
        btn_withdrawal_money.setOnClickListener(this);
        img_qr_code.setOnClickListener(this);
        tv_Payment.setOnClickListener(this);




        // Only bosses see the all-orders entry and the payment-list link.
        if(StatusUtils.isBoss()){
            layout_all_mbc_order.setVisibility(View.VISIBLE);
            tv_Payment.setVisibility(View.VISIBLE);
        } else {
            layout_all_mbc_order.setVisibility(View.GONE);
            tv_Payment.setVisibility(View.GONE);
        }

        // For vendors this runs after the boss check and forces the all-orders entry back to
        // visible, so vendors see it whatever the boss check decided.
        if(StatusUtils.isVendor()){
            img_qr_code.setVisibility(View.GONE);
            linear_user.setVisibility(View.GONE);
            layout_all_mbc_order.setVisibility(View.VISIBLE);
            linear_me_home_page.setVisibility(View.GONE);
            linear_service_timer_set.setVisibility(View.GONE);
        } else {
            // Home page, timer settings and avatar taps are wired only for non-vendors. For
            // vendors those views get no listener from this fragment.
            linear_me_home_page.setOnClickListener(this);
            linear_service_timer_set.setOnClickListener(this);
            img_store_photo.setOnClickListener(this);
        }

        //待付款
        layout_waitpay = findViewById(R.id.layout_waitpay);
        //待收货
        layout_accept_goods = findViewById(R.id.layout_accept_goods);
        //已完成
        layout_alreadly_complete = findViewById(R.id.layout_alreadly_complete);
        //退款/售后
        layout_alreadly_canncel = findViewById(R.id.layout_alreadly_canncel);

        // The order-status views are bound just above this block, so their listeners must be set
        // after those lookups.
        layout_waitpay.setOnClickListener(this);
        layout_accept_goods.setOnClickListener(this);
        layout_alreadly_complete.setOnClickListener(this);
        layout_alreadly_canncel.setOnClickListener(this);
        layout_all_mbc_order.setOnClickListener(this);
        layout_follow_goods.setOnClickListener(this);
        layout_browse_record.setOnClickListener(this);
        layout_coupon.setOnClickListener(this);
    }

    /**
     * Handles a MeResponse. A null data body changes nothing, and the body is kept in
     * meResponseDto.
     */
    @Override
    public void updateUI(MeResponse meResponse) {
        if (meResponse.getData() != null){
            meResponseDto = meResponse.getData();
            // A null creator flag skips every label update, including the fee and price labels.
            if (meResponseDto.getStaff_is_creator() != null){
                // Money and revenue are written only for creator values 1 and 2. Other non-null
                // values still update the fee and price labels.
                if(meResponseDto.getStaff_is_creator() == 1 || meResponseDto.getStaff_is_creator() == 2){
                    // Amounts above 1000 go through NumberUtils.DecimalFormat; for example, 1500
                    // is formatted there. Amounts of 1000 or less are concatenated as they are, so
                    // 800 shows as "800 元".
                    if( meResponseDto.getMoney() > 1000){
                        tv_user_money.setText( NumberUtils.DecimalFormat(meResponseDto.getMoney())+ " 元");
                    }else {
                        tv_user_money.setText(meResponseDto.getMoney() + " 元");
                    }

                    // Total revenue uses the same 1000 threshold as the balance, but no unit is
                    // appended.
                    if(meResponseDto.getAllMoney() > 1000){
                        tv_total_revenue.setText(NumberUtils.DecimalFormat(meResponseDto.getAllMoney()));
                    }else {
                        tv_total_revenue.setText("" + meResponseDto.getAllMoney());
                    }
                }
                tv_money.setText(meResponse.getData().getMy_tending_money());
                tv_price.setText(meResponse.getData().getTending_money() + "元/每年");
            }
        }
    }

    /**
     * Overwrites the balance label with the cached money_count string. When nothing is cached
     * (empty string) the label is left as it is.
     */
    public void getUpdate() {
        if( !BaseApp.getString("money_count","").equals(""))
            tv_user_money.setText(BaseApp.getString("money_count","") );

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume, so returning from withdrawal or settings screens refreshes
        // the data. setVatar then reapplies the role labels and reloads the avatar.
        mPresenter.queryPersonalInfo();
        setVatar();
    }

    public void setVatar(){
        // The default of -1 makes a missing creator flag count as non-creator. Labels switch to
        // the personal wording and withdrawal is hidden. Creators never have these labels written
        // back here.
        if(BaseApp.getInt("staff_iscreator", -1) != 1) {
            tv_staff_or_boss.setText("今日 +");
            tv_my_user.setText("个人累计营业额");
            btn_withdrawal_money.setVisibility(View.GONE);
        } else if((BaseApp.getInt(Splabel.is_shareshop,0) == 1)){
            btn_withdrawal_money.setVisibility(View.GONE);
        } else if(BaseApp.getInt("staff_iscreator", -1) == 1){
            btn_withdrawal_money.setVisibility(View.VISIBLE);
        }
        // Reloads the avatar from the same URL built in initData, so a changed store_photo value
        // appears on the next resume.
        GlideImageLoader.getInstance().setImageVatar(mActivity,img_store_photo,"http://img.example/images/photos/" + BaseApp.getString("store_photo","") );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView. Without it, EventBus would keep
        // a reference to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can write to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        if (event != null && event.getMsgMap() != null){
            // The map key is spelled "moeny" and must match what the sender puts in the map. The
            // cast below throws ClassCastException if the value is not a CharSequence.
            if(event.getMsgMap().get("moeny") != null){
                tv_user_money.setText((CharSequence) event.getMsgMap().get("moeny"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvents(DataStringEvent event) {
        // A message of "1" means a full refresh: re-query, reset the store name, then reapply
        // roles and the avatar. This store-name path has no vendor branch, so a vendor's title
        // becomes storeName or userName rather than staff_Name.
        if("1".equals(event.getMsg())){
            mPresenter.queryPersonalInfo();
            if(BaseApp.getString("storeName","").equals("")){
                tv_store_name.setText(BaseApp.getString("userName",""));
            } else {
                tv_store_name.setText(BaseApp.getString("storeName",""));
            }
            setVatar();
        } else {
            // Any other non-null message is treated as a local image file path for the avatar. A
            // null message fails both checks and is ignored.
            if(event.getMsg() != null){
                GlideImageLoader.getInstance().disPlayImageFile(mActivity,new File(event.getMsg()), img_store_photo);
            }
        }
    }
}
