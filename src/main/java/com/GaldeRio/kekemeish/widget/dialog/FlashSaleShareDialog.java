/*
 * A bottom-sheet share panel with targets for WeChat, WeChat Moments, QQ, QZone and Sina Weibo,
 * which forwards the stored share fields to OneKeyShareUtils. The setters only store fields, and
 * onClick reads those fields at click time, so they must be called before the user taps a target.
 * Each target first checks through AppInfoProvider that the matching app is installed. If it is
 * not, the panel shows a toast and returns without dismissing. type 5 switches the WeChat target
 * to the mini-program share, which uses the wx title, wx image and pagePath fields; isDismiss
 * decides whether the panel closes after a share.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.OneKeyShareUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class FlashSaleShareDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private TextView tv_canncel;
	private LinearLayout ll_wechat, ll_wechatmoments, ll_qq, ll_qzone, ll_sinaweibo;
	private OneKeyShareUtils shareUtils;
	//是否收起Dialog
	private boolean isDismiss = true;
	private String shareTitle,shareUrl,imageUrl,text;
    /**
     * Defaults to 1. onClick only tests for 5, so any other value gives the ordinary WeChat share.
     */
    private int  type = 1;
    private String wxShareTitle;
    private String wxShareImgUrl;
    /**
     * Only read on the type 5 WeChat path.
     */
    private String pagePath;

	/**
	 * Each constructor creates its own OneKeyShareUtils from the context, so listenr() can be
	 * called at any time after construction.
	 */
	public FlashSaleShareDialog(Context context){
		super(context, R.style.dialog);
        mContext = context;
		shareUtils = new OneKeyShareUtils(mContext);
	}
	/**
	 * Prefills only the URL and title; the image URL and text stay null unless their setters are
	 * called.
	 */
	public FlashSaleShareDialog(Context context,String shareUrl,String shareTitle){
		super(context, R.style.dialog);
		mContext = context;
		this.shareUrl = shareUrl;
		this.shareTitle = shareTitle;
		shareUtils = new OneKeyShareUtils(mContext);
	}
	/**
	 * Passing false keeps the panel open after a successful share, so the user can share to
	 * several targets in a row.
	 */
	public FlashSaleShareDialog(Context context,boolean isDismiss){
		super(context, R.style.dialog);
		mContext = context;
		this.isDismiss = isDismiss;
		shareUtils = new OneKeyShareUtils(mContext);
	}

    public FlashSaleShareDialog(Context context, boolean isDismiss, int type) {
        super(context, R.style.dialog);
        mContext = context;
        this.isDismiss = isDismiss;
        this.type = type;
        shareUtils = new OneKeyShareUtils(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.flashsale_share);
        // Casts the context to Activity, so the dialog must be built with an Activity context; any
        // other context throws ClassCastException here.
        WindowManager m = ((Activity)mContext).getWindowManager();
        Display dispalyer = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = dispalyer.getWidth();
        // Full display width, with height wrapping the layout, so the sheet is only as tall as its
        // rows.
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_wechatmoments = findViewById(R.id.ll_wechatmoments);
        ll_qq = findViewById(R.id.ll_qq);
        ll_qzone = findViewById(R.id.ll_qzone);
        ll_sinaweibo = findViewById(R.id.ll_sinaweibo);
        tv_canncel = findViewById(R.id.tv_cancel);
        ll_wechat.setOnClickListener(this);
        ll_wechatmoments.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_sinaweibo.setOnClickListener(this);
        tv_canncel.setOnClickListener(this);
        ll_qzone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Forces isDismiss true so the check at the end closes the panel even if it was
                // built with false. The field stays true, so later shares from the same instance
                // will also dismiss.
                isDismiss = true;
                break;
            case R.id.ll_wechat:
                if(AppInfoProvider.isWeixinAvilible(mContext)){
                    // Example: built with type 5, a WeChat tap calls the mini-program share with
                    // shareUrl, pagePath, wxShareTitle and wxShareImgUrl, and ignores shareTitle,
                    // imageUrl and text.
                    if(type==5){
                        shareUtils.weSmallAppChatShare(shareUrl, pagePath, wxShareTitle, wxShareImgUrl);
                    }else{
                        shareUtils.weChatShare( shareUrl,shareTitle, imageUrl, text, 4);
                    }
                }else {
                    // The return skips the dismiss check below, so the panel stays open and the
                    // user can pick another target.
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                break;
            case R.id.ll_wechatmoments:
                if(AppInfoProvider.isWeixinAvilible(mContext)){
                    shareUtils.weChatMomentsShare(shareUrl,shareTitle, imageUrl, text);
                }else {
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                break;
            case R.id.ll_qq:
                if(AppInfoProvider.isQQAvilible(mContext)){
                    shareUtils.QQShare( shareUrl,shareTitle, imageUrl, text, 4);
                }else {
                    ToastUtils.showLong("请先安装QQ");
                    return;
                }
                break;
            case R.id.ll_qzone:
                if(AppInfoProvider.isQQAvilible(mContext)){
                    shareUtils.qZoneShare(shareUrl,shareTitle, imageUrl, text, 4);
                }else {
                    ToastUtils.showLong("请先安装QQ");
                    return;
                }
                break;
            case R.id.ll_sinaweibo:
                if(AppInfoProvider.isSinaWeiboAvilible(mContext)){
                    shareUtils.sinaWeiBoShare(shareUrl,shareTitle, imageUrl, text, 4);
                }else {
                    ToastUtils.showLong("请先安装新浪微博");
                    return;
                }
                break;
        }
        // Reached only after a share call or cancel; the not-installed branches have already
        // returned.
        if(isDismiss)
            dismiss();
    }
	public void  setShareTitle(String title){
		this.shareTitle = title;
	}
	public void  setShareUrl(String shareurl){
		this.shareUrl = shareurl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTextContent( String text){
		this.text = text;
	}
	/**
	 * Forwards the platform callback straight to the share helper; the dialog keeps no reference
	 * to it.
	 */
	public void listenr(PlatformActionListener listenr){
		shareUtils.setDialogListener(listenr);
	}

    public void setWxShareTitle(String wxShareTitle) {
        this.wxShareTitle = wxShareTitle;
    }

    public void setWxShareImgUrl(String wxShareImgUrl) {
        this.wxShareImgUrl = wxShareImgUrl;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }
}
