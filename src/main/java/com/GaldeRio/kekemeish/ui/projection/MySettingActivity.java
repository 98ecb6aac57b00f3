/*
 * Settings screen whose rows open other screens, with several choices driven by values stored
 * through BaseApp. "address" picks between the new-address and address-list screens, "has_zfb"
 * picks between setting and resetting the Alipay account and sets the row's label, and
 * "staff_iscreator" picks which dialog answers the phone-change row. In vendor mode three rows are
 * hidden. The cache row clears a fixed directory and re-reads its size, and logging out clears
 * stored values except three, logs out of the chat client through a handler message, and opens the
 * login screen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.utils.DataCleanManager;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.MyDialog;
import com.hyphenate.chat.EMClient;

/**
 * 设置页面
 *
 */
public class MySettingActivity extends BaseActivity {
    private LinearLayout linear_my_shipping_address, linear_change_pwd;
    private TextView tv_store_name, tv_shippingaddress,tv_paypwd;
    private LinearLayout linear_switch_store, linear_pay_pwd, linear_telephone, linear_newmsg_hint, linear_about, linear_cancellation;
    private TextView btn_exit_current_user;
    private TextView tv_cache;
    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_me_setting, null);
        linear_switch_store = findViewById(R.id.linear_switch_store);
        tv_store_name = findViewById(R.id.tv_store_name);
        linear_my_shipping_address = findViewById(R.id.linear_my_shipping_address);
        tv_shippingaddress = findViewById(R.id.tv_shippingaddress);
        linear_change_pwd = findViewById(R.id.linear_change_pwd);//修改登录密码
        linear_pay_pwd = findViewById(R.id.linear_pay_pwd);
        tv_paypwd = findViewById(R.id.tv_paypwd);
        linear_telephone = findViewById(R.id.linear_telephone);//修改登录手机号
        linear_newmsg_hint = findViewById(R.id.linear_newmsg_hint);//新消息提示
        linear_about = findViewById(R.id.linear_about);
        btn_exit_current_user = findViewById(R.id.btn_exit_current_user);
        linear_cancellation = findViewById(R.id.linear_cancellation);//注销账号
        tv_cache = findViewById(R.id.tv_cache);
        linear_switch_store.setOnClickListener(this);
        linear_my_shipping_address.setOnClickListener(this);
        linear_change_pwd.setOnClickListener(this);
        linear_pay_pwd.setOnClickListener(this);
        linear_telephone.setOnClickListener(this);
        linear_newmsg_hint.setOnClickListener(this);
        linear_cancellation.setOnClickListener(this);
        btn_exit_current_user.setOnClickListener(this);
        linear_about.setOnClickListener(this);
        tv_cache.setOnClickListener(this);
        // Vendor mode hides store switching, the pay password and the phone change.
        if (StatusUtils.isVendor()){
            linear_switch_store.setVisibility(View.GONE);
            linear_pay_pwd.setVisibility(View.GONE);
            linear_telephone.setVisibility(View.GONE);
        }
        // 0 means no Alipay account is bound; onActivityResult flips this to 1 after result 202.
        if (BaseApp.getInt("has_zfb", 0) == 0) {
            tv_paypwd.setText("未设置");
        }else {
            tv_paypwd.setText("修改");
        }
        // setCache catches its own exceptions, so a failed size read leaves the label unchanged
        // instead of stopping the page.
        setCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume so the label is refreshed when the user returns from the address
        // screens.
        if (BaseApp.getInt("address", 0) == 0) {
            tv_shippingaddress.setText("未设置");
        } else {
            tv_shippingaddress.setText("已设置");
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        tv_store_name.setText(BaseApp.getString("storeName", ""));
        // Built once here with a single button; shown from the phone row when the user is not the
        // creator.
        centerDialog = new CenterDialog(this, R.layout.dialog_one_btn1, new int[]{R.id.cancel_Button});
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linear_switch_store://切换门店
                startActivity(StoreListActivity.class);
                break;
            case R.id.linear_my_shipping_address://常用地址
                // Same "address" flag as onResume: 0 opens the form for a first address, anything
                // else the list.
                if (BaseApp.getInt("address", 0) == 0) {
                    startActivity(NewShoppingAddressActivity.class);
                } else {
                    startActivity(ShoppingAddressListActivity.class);
                }
                break;
            case R.id.linear_change_pwd://登录密码修改
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.linear_pay_pwd:
                if (BaseApp.getInt("has_zfb", 0) == 0) {//判断是否绑定支付宝
                    // Request code 200; result 202 from this screen marks the account as bound.
                    startActivityForResult(SettingAlipayAccountActivity.class, 200);
                } else {
                    startActivity(ResetAlipayAccountActivity.class);
                }
                break;
            case R.id.linear_telephone://登录手机号修改
                if (BaseApp.getInt("staff_iscreator", 0) == 1) {
                    showMyDialog();
                } else {
                    centerDialog.show();
                }


                break;
            case R.id.linear_cancellation://注销账号
                startActivity(CancellationActivity.class);
                break;
            case R.id.linear_newmsg_hint://新消息提醒
                startActivity(NewMsgSettingActivity.class);
                break;
            case R.id.tv_cache:
                // Size is read again after clearing, so the label shows what remains.
                DataCleanManager.clearAllCache(this, "mnt/sdcard/kkmshimg/");
                setCache();
                ToastUtils.showShort("清除成功");
                break;
            case R.id.linear_about://关于
                startActivity(AboutActivity.class);
                break;
            case R.id.btn_exit_current_user://安全退出
                // These three values are read before the clear below so they survive logout.
                String spUserName = BaseApp.getString("userName", "");
                String pStartPage = BaseApp.getString("pStartPage", "");
                int kkm_notice = BaseApp.getInt(Splabel.KKM_NOTICE, 1);
                // The alias is read from storage before the clear, since afterwards its key would
                // be gone.
                BaseApp.cast(this).deleteAlias(BaseApp.getString("alias", ""));
                // commit() writes synchronously, so the values put back below land on
                // already-cleared storage.
                BaseApp.editor.clear().commit();
                BaseApp.putString("userName", spUserName);
                BaseApp.putString("pStartPage", pStartPage);
                BaseApp.putInt(Splabel.KKM_NOTICE, kkm_notice);
                BaseApp.setFirst(false);
                BaseApp.putBoolean("isfirst", false);
                StatusUtils.setFirstJoinHome(false);
                // The chat logout runs from the handler's message queue after this click handler
                // returns.
                handler.sendEmptyMessage(0);
                StackManager.getInstance().popTopActivitys(LoginActivity.class);
                startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    private void setCache() {
        try {
            tv_cache.setText(DataCleanManager.getTotalCacheSize(MySettingActivity.this, "mnt/sdcard/kkmshimg/"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 202 is handled; storing has_zfb=1 keeps later visits and onClick consistent
        // with the new label.
        switch (resultCode) {
            case 202:
                tv_paypwd.setText("修改");
                BaseApp.putInt("has_zfb", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EMClient.getInstance().logout(true);
        }
    };
    private CenterDialog centerDialog;

    private void showMyDialog() {
        String str = "因商户版手机号涉及到提现等财务功能,如需更换手机号请拨打客服400-000-0000,核验信息后更改";
        String strStart = "400-000-0000";
        // The span covers exactly the hotline substring: start from indexOf, end at start plus its
        // length.
        int fstart = str.indexOf(strStart);
        int fend = fstart + strStart.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would also take the
        // color.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_theme_one_color_fe357b)), fstart, fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        MyDialog.Builder dialog = new MyDialog.Builder(this);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessage(style);
        dialog.setMessageTextColor(R.color.gray_color_666666);
        dialog.setMessageGrivaty(Gravity.LEFT);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        MyDialog dialogs = dialog.create();
        // Touching outside does not close the dialog; the user must pick one of the two buttons.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.show();
    }
}
