/*
 * Bottom sheet dialog that shares a prepared link to WeChat, WeChat Moments or QQ, or copies a
 * pass-phrase text to the clipboard. Callers fill the share fields and the text to copy through
 * the setters, and the log values through the five-argument constructor or setShareLogParams.
 * onClick reads all of these only at click time, so they can be set before or after show. Each
 * share call goes through OneKeyShareUtils and is then reported with LogPresenterCompl.shareLog.
 * The dialog closes after every click except when the needed app is missing.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.presenter.LogPresenterCompl;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.OneKeyShareUtils;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;

/**
 * 说明：分享到各个平台（加个项目口令复制功能）
 */

public class SharePassDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_copy_pass, ll_wechat, ll_wechatmoments, ll_qq;
    private TextView tv_canncel;
    private final OneKeyShareUtils shareUtils;
    private String shareTitle, shareUrl, imageUrl, text, imagePath, ctm_id;
    /**
     * Never set to false in this class, so every click that reaches the end of onClick dismisses
     * the dialog.
     */
    private boolean isDismiss = true;
    /**
     * Starts empty; setNeedCopyText replaces it, and the copy row extracts the code between its
     * first and last ￥ sign.
     */
    private String copyText = "";
    private final LogPresenterCompl mPresenter;
    private int type;
    private String brandId;
    private String goodsId;
    private String uniqueId;

    /**
     * The context is cast to Activity here and in onCreate, so it has to be an Activity; the log
     * fields keep their defaults until setShareLogParams is called.
     */
    public SharePassDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        shareUtils = new OneKeyShareUtils(context);
        mPresenter = new LogPresenterCompl((Activity) context);
    }

    /**
     * @param context 上下文
     * @param type    log类型
     * @param brandId 品牌Id
     * @param goodsId 商品Id
     * @param sole    唯一标识
     */
    public SharePassDialog(@NonNull Context context, int type, String brandId, String goodsId, String sole) {
        super(context, R.style.dialog);
        mContext = context;
        this.type = type;
        this.brandId = brandId;
        this.goodsId = goodsId;
        this.uniqueId = sole;
        shareUtils = new OneKeyShareUtils(context);
        mPresenter = new LogPresenterCompl((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_share_pass);
        // Width comes from the Activity's default display so the sheet spans the screen; height
        // wraps the layout.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();  //宽度设置为屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
        ll_copy_pass = findViewById(R.id.ll_copy_pass);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_wechatmoments = findViewById(R.id.ll_wechatmoments);
        ll_qq = findViewById(R.id.ll_qq);
        tv_canncel = findViewById(R.id.tv_cancel);
        ll_wechat.setOnClickListener(this);
        ll_wechatmoments.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        tv_canncel.setOnClickListener(this);
        ll_copy_pass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                isDismiss = true;
                break;
            case R.id.ll_wechat:
                // With WeChat missing the method returns before the dismiss check, so the dialog
                // stays open and no log is sent.
                if (!AppInfoProvider.isWeixinAvilible(mContext)) {
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                shareUtils.weChatShare(this.shareUrl, this.shareTitle, this.imageUrl, this.text, 4);
                // The log follows the share call; the fourth argument is 0 here, 1 for Moments and
                // 4 for QQ.
                mPresenter.shareLog(StatusUtils.getIdentity(), type, brandId, 0, goodsId, uniqueId);
                break;
            case R.id.ll_wechatmoments:
                if (!AppInfoProvider.isWeixinAvilible(mContext)) {
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                shareUtils.weChatMomentsShare(this.shareUrl, this.shareTitle, this.imageUrl, this.text, 4);
                mPresenter.shareLog(StatusUtils.getIdentity(), type, brandId, 1, goodsId, uniqueId);
                break;
            case R.id.ll_copy_pass:
                String key = "￥";
                // Takes the text between the first and last ￥: for "ab￥XY12￥cd" indexOf gives 2
                // and lastIndexOf 7, so substring(3, 7) yields "XY12". Only that code is stored
                // through StatusUtils, while the whole text goes to the clipboard.
                String shareCode = copyText.substring(copyText.indexOf(key) + 1, copyText.lastIndexOf(key));
                StatusUtils.putUniqueId(shareCode);
                Util.copyText(mContext, copyText);
                ToastUtils.showCenter(mContext, "口令复制成功，快去粘贴吧~");
                break;
            case R.id.ll_qq:
                if (!AppInfoProvider.isQQAvilible(mContext)) {
                    ToastUtils.showLong("请先安装QQ");
                    return;
                }
                shareUtils.QQShare(this.shareUrl, this.shareTitle, this.imageUrl, this.text, 4);
                mPresenter.shareLog(StatusUtils.getIdentity(), type, brandId, 4, goodsId, uniqueId);
                break;
            default:
                break;
        }
        // Reached by every case except the early returns for a missing app.
        if (isDismiss) dismiss();
    }

    public void setShareTitle(String t) {
        shareTitle = t;
    }

    public void setShareUrl(String t) {
        shareUrl = t;
    }

    public void setImageUrl(String t) {
        imageUrl = t;
    }

    public void setTextContent(String text) {
        this.text = text;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    /**
     * 设置需要复制的文字
     *
     * @param text 复值的口令
     */
    public void setNeedCopyText(String text) {
        this.copyText = text;
    }

    /**
     * 设置log参数
     *
     * @param type    log类型
     * @param brandId 品牌Id
     * @param goodsId 商品Id
     * @param sole    唯一标识
     */
    public void setShareLogParams(int type, String brandId, String goodsId, String sole) {
        this.type = type;
        this.brandId = brandId;
        this.goodsId = goodsId;
        this.uniqueId = sole;
    }
}
