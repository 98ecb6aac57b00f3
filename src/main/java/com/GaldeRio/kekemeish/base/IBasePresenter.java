/*
 * Base presenter that holds the host Activity and a view of type V, reads the logged-in merchant's
 * values back from BaseApp preferences, saves a login response into them, and starts Alipay or
 * WeChat payment through AlipayUtils. saveBodyDto writes the "staff_id" and "store_id" keys that
 * getStaff_id, getStore_id and getChatId read, so those getters return their defaults (-1 and 0)
 * until a login has been saved. Subclasses reach the host through mActivity and the view through
 * mUiView. The payment methods build AlipayUtils from mActivity, so it must be set before they
 * run.
 */
package com.GaldeRio.kekemeish.base;

import android.app.Activity;

import com.GaldeRio.kekemeish.alipay.AlipayUtils;
import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.WXPayResponse;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.model.HttpHeaders;

public class IBasePresenter<V extends IBaseView> implements IPresenter {

    /**
     * Host Activity, set by either constructor or replaced by setBaseActivity, and handed to
     * AlipayUtils and to the WeChat install check.
     */
    protected Activity mActivity;
    /**
     * View of type V; it stays null after the one-argument constructor until onAttachView is
     * called.
     */
    protected V mUiView;

    /**
     * Empty on purpose, so subclasses override it only when they have start-up work.
     */
    @Override
    public void start() {

    }

    /**
     * Leaves mUiView null, so onAttachView must run before any code that uses the view.
     */
    public IBasePresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public IBasePresenter(Activity mActivity, V mUiView) {
        this.mActivity = mActivity;
        this.mUiView = mUiView;
    }


    /**
     * Replaces any view already given to the constructor.
     */
    public void onAttachView(V mUiView){
        this.mUiView = mUiView;
    }


    /**
     * Accepts only a BaseActivity but stores it in the same mActivity field the constructors fill.
     */
    public void setBaseActivity(BaseActivity activity){
        this.mActivity = activity;
    }

    /**
     * 设置请求头
     */
    @Override
    public void BaseRequestUserAgent() {
        // Falls back to "" when no agent is saved. The value goes through the static
        // HttpHeaders.setUserAgent, so it is not held by this presenter instance.
        String u = BaseApp.getString("userAgent","");
        HttpHeaders.setUserAgent(u);
    }

    /**
     * 获取商家Id
     */
    protected Integer getStaff_id() {
        // Returns -1 when no login has been saved.
        return BaseApp.sp.getInt("staff_id",-1);
    }
    /**
     * 获取门店Id
     */
    protected Integer getStore_id() {
        // Returns 0 when no store id has been saved, unlike the -1 default of getStaff_id.
        return BaseApp.sp.getInt("store_id",0);
    }
    /**
     * 获取用户身份
     */
    protected Integer getIdentity() {
        return StatusUtils.getIdentity();
    }

    /**
     * 获取客服IdS
     */
    protected String getChatId() {
        // Joins "sh", the saved user name and the store id with no separator. For user name "u1"
        // and store 12 the result is "shu112"; with nothing saved it is "sh0".
        return "sh" + BaseApp.getString("userName", "") + BaseApp.getInt("store_id",0);
    }

    //  添加登陆的用户信息到偏好设置
    public void saveBodyDto(LoginResponse loginResponse) {

        // Each value is read again from getBodyDto() and written under its own fixed preference
        // key.
        BaseApp.putInt("staff_iscreator", loginResponse.getBodyDto().getStaff_is_creator());
        BaseApp.putString("storeName", loginResponse.getBodyDto().getStore().getStore_name());
        BaseApp.putString("staff_Name", loginResponse.getBodyDto().getStaff_name());
        BaseApp.putInt("store_id", loginResponse.getBodyDto().getStore_id());
        BaseApp.putString("store_Address", loginResponse.getBodyDto().getStore().getStore_address());
        BaseApp.putString("store_qrcode", loginResponse.getBodyDto().getStore().getQrcode());
        // Keeps the server's store image only when it is non-null, non-empty and not
        // "photo/default.jpg". Both "" and "photo/default.jpg" are saved as
        // "photo/default_store.jpg".
        if (loginResponse.getBodyDto().getStore().getImg() != null &&
                loginResponse.getBodyDto().getStore().getImg().length() > 0 &&
                !loginResponse.getBodyDto().getStore().getImg().equals("photo/default.jpg"))
            BaseApp.putString("store_photo", loginResponse.getBodyDto().getStore().getImg());
        else
            BaseApp.putString("store_photo", "photo/default_store.jpg");
        BaseApp.putString("staff_photo", loginResponse.getBodyDto().getStaff_photo());
        BaseApp.putString("monthIncome", loginResponse.getBodyDto().getMonthIncome());
        BaseApp.putString("todayIncome", loginResponse.getBodyDto().getTodayIncome());
        BaseApp.putInt("orderNum", loginResponse.getBodyDto().getOrderNum());
        BaseApp.putInt("orderComNum", loginResponse.getBodyDto().getOrderComNum());
        BaseApp.putInt("orderIngNum", loginResponse.getBodyDto().getOrderIngNum());
        BaseApp.putInt("msg_status", loginResponse.getBodyDto().getMsg_status());
        BaseApp.putInt("has_zfb", loginResponse.getBodyDto().getHas_zfb());
        BaseApp.putInt("koubeiNew", loginResponse.getBodyDto().getKoubeiNew());
        BaseApp.putInt("orderNew", loginResponse.getBodyDto().getOrderNew());
        BaseApp.putInt("customNew", loginResponse.getBodyDto().getCustomNew());
        BaseApp.putInt("isfirst_login", loginResponse.getBodyDto().getFirst_login());
        BaseApp.putInt("creator_id", loginResponse.getBodyDto().getCreator_id());
        // 体验卡信息处理
        BaseApp.putInt("IS_EXPERCARD", loginResponse.getBodyDto().getHas_expercard());
        // Without an experience card, the time is reset to 0 and the id to "", so values from an
        // earlier login do not remain.
        if (loginResponse.getBodyDto().getExpercard() != null) {
            BaseApp.putlong("expercard_time", loginResponse.getBodyDto().getExpercard().getEnd_time());
            BaseApp.putString("expercard_id", loginResponse.getBodyDto().getExpercard().getId());
        } else {
            BaseApp.putlong("expercard_time", 0L);
            BaseApp.putString("expercard_id", "");
        }
        // 商家法人信息处理
        if (loginResponse.getBodyDto().getStore() != null) {
            BaseApp.putString("legal_person", loginResponse.getBodyDto().getStore().getStore_keeper());
        } else {
            BaseApp.putString("legal_person", "");
        }
        //保存支付密码
        if (loginResponse.getBodyDto().getHas_pwd() != null) {
            BaseApp.putInt("isPay", loginResponse.getBodyDto().getHas_pwd());
        } else {
            BaseApp.putInt("isPay", 0);
        }
        BaseApp.putInt(Splabel.is_shareshop, loginResponse.getBodyDto().getStore().getIs_shareshop());
        // staff_id is written last, through BaseApp.editor, with an explicit commit(), unlike the
        // put helpers above.
        BaseApp.editor.putInt("staff_id", loginResponse.getBodyDto().getId()).commit();

    }

    /**
     * 拉起支付宝支付接口
     */
    public void aliPay(String payInfo, String order_id, int id) {
        AlipayUtils alipayUtils = new AlipayUtils(mActivity);
        // Turns "&amp;" into "&" before the call. Example: "a=1&amp;b=2" becomes "a=1&b=2".
        if(payInfo.contains("amp;")){
            payInfo = payInfo.replace("amp;","");
        }
        // The pay call takes id before order_id, the reverse of this method's parameter order.
        alipayUtils.pay(payInfo, id, order_id);
    }

    /**
     * 拉起微信支付接口
     */
    public void wxPay(WXPayResponse wxPayResponse, String order_id, int id) {
        // The pay id and order id are saved before the install check, so they are stored even when
        // WeChat is missing and no payment starts.
        BaseApp.putInt(Splabel.pay_id, id);
        BaseApp.putString(Splabel.pay_order_id, order_id);
        if (AppInfoProvider.isWeixinAvilible(mActivity)) {
            AlipayUtils alipayUtils = new AlipayUtils(mActivity);
            // Each call makes a new AlipayUtils and registers the WeChat entity on it before wxPay
            // runs.
            alipayUtils.registerWxEntity();
            alipayUtils.wxPay(wxPayResponse,id, order_id);
        } else {
            // Shows a short toast saying WeChat is not installed; nothing else happens.
            ToastUtils.showShort("您尚未安装微信");
        }

    }

}
