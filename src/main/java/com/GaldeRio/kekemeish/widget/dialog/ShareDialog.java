/*
 * A bottom sheet of social share targets that sends a link, an image or a mini-program card
 * through OneKeyShareUtils, choosing the call from shareType. Callers fill the share fields
 * through constructors and setters, and onClick reads them when a target is tapped. Each target
 * first checks that its app is installed; if it is not, a toast appears and the sheet stays open.
 * The constructor taking isDismiss also builds a guide overlay, which showDialog shows before the
 * sheet and dismiss removes. With the other constructors controller stays null and both of those
 * steps are skipped.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.OneKeyShareUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.guide.library.Builder;
import com.GaldeRio.kekemeish.widget.guide.library.Controller;
import com.GaldeRio.kekemeish.widget.guide.library.GuidePage;
import com.GaldeRio.kekemeish.widget.guide.library.NewbieGuide;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity, because both onCreate and the guide constructor cast it.
     */
    private Context mContext;
    private LinearLayout layout;
    private LinearLayout ll_wechat;
    private LinearLayout ll_wechatmoments;
    private LinearLayout ll_qq;
    private LinearLayout ll_qzone;
    private LinearLayout ll_sinaweibo;
    private TextView tv_canncel;

    private OneKeyShareUtils shareUtils;

    //分享的图片 可以URi
    private String imagePath;
    //分享的图片 可以Url
    private String imageUrl;

    private String shareUrl;

    private String shareTitle;

    private String pagePath;

    private String text;

    // 分享类型：2 图片分享；4、5 微信好友分享小程序；3、5 朋友圈使用不带类型的分享
    private int shareType = 1;
    //微信小程序分享
    private String wxShareTitle;
    /**
     * Used only by the mini-program branch for shareType 4 or 5, together with shareUrl, pagePath
     * and wxShareTitle.
     */
    private String wxShareImgUrl;
    //引导页视图
    private Builder builder;
    //引导页控制器
    private Controller controller;
    //是否在点击以后消失（默认消失）
    private boolean isDismiss = true;

    public ShareDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        shareUtils = new OneKeyShareUtils(mContext);
    }

    /**
     * shareType picks the branch in onClick. The value 1, which the other constructors leave in
     * place, takes the link-share path on every target.
     */
    public ShareDialog(Context context,int shareType) {
        super(context, R.style.dialog);
        mContext = context;
        this.shareType = shareType;
        shareUtils = new OneKeyShareUtils(mContext);
    }

    public ShareDialog(Context context, String shareUrl, String shareTitle) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        shareUtils = new OneKeyShareUtils(mContext);
    }
    public ShareDialog(Context context, String shareUrl, String shareTitle,String shareContext) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.text = shareContext;
        shareUtils = new OneKeyShareUtils(mContext);
    }

    public ShareDialog(Context context, boolean isDismiss) {
        super(context, R.style.dialog);
        mContext = context;
        this.isDismiss = isDismiss;
        shareUtils = new OneKeyShareUtils(mContext);

        // The controller is built here but not shown yet; showDialog shows it and dismiss removes
        // it.
        builder = NewbieGuide.with(((Activity) mContext))
                .setLabel("guide1")
                .alwaysShow(true)//总是显示
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_flashsale_share)
                        .setBackgroundColor(mContext.getResources().getColor(R.color.transparent)));
        controller = new Controller(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.one_key_share);

        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Touching outside closes this sheet, and that also runs the dismiss override below.
        setCanceledOnTouchOutside(true);
        layout = findViewById(R.id.layout);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://点击取消
                // Cancel forces isDismiss to true, so the sheet closes even when it was built to
                // stay open after a share, and the flag stays true for later taps.
                isDismiss = true;
                break;
            case R.id.ll_wechat://微信点击
                if (!AppInfoProvider.isWeixinAvilible(mContext)) {
                    ToastUtils.showLong("请先安装微信");
                    // Returning here skips the dismiss at the end, which leaves the sheet open so
                    // the user can pick another target.
                    return;
                }
                //如果是分享图片
                if (shareType == 2) {
                    // For image shares, a local path set through setImagePath wins over imageUrl;
                    // with neither set, null is passed on.
                    shareUtils.weChatShareImage(imagePath == null ? imageUrl : imagePath);
                    //如果是分享小程序
                } else if (shareType == 4 || shareType == 5) {
                    // Type 5 lands here for chat friends but in the shorter weChatMomentsShare
                    // overload for moments, so one sheet can send a mini-program card to a chat
                    // and a link to the feed.
                    shareUtils.weSmallAppChatShare(shareUrl, pagePath, wxShareTitle, wxShareImgUrl);
                } else {
                    // Any type other than 2, 4 or 5, such as the default 1, sends a link share
                    // built from shareUrl, shareTitle, imageUrl and text.
                    shareUtils.weChatShare(shareUrl, shareTitle, imageUrl, text, 4);
                }
                break;
            case R.id.ll_wechatmoments://微信朋友圈点击
                if (!AppInfoProvider.isWeixinAvilible(mContext)) {
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                if (shareType == 2) {
                    shareUtils.weChatMomentsShareImage(imagePath == null ? imageUrl : imagePath);
                } else if (shareType == 3 || shareType == 5) {
                    // Types 3 and 5 use the overload without the trailing argument, and every
                    // other non-image type passes it as 4.
                    shareUtils.weChatMomentsShare(shareUrl, shareTitle, imageUrl, text);
                } else {
                    shareUtils.weChatMomentsShare(shareUrl, shareTitle, imageUrl, text, 4);
                }
                break;
            case R.id.ll_qq://QQ点击

                if (!AppInfoProvider.isQQAvilible(mContext)) {
                    ToastUtils.showLong("请先安装QQ");
                    return;
                }

                if (shareType == 2) {
                    // QQ, Qzone and Weibo have no mini-program branch, so anything other than type
                    // 2 becomes a link share.
                    shareUtils.QQShareImage(imagePath == null ? imageUrl : imagePath);
                } else {
                    shareUtils.QQShare(shareUrl, shareTitle, imageUrl, text, 4);
                }
                break;
            case R.id.ll_qzone://QQ空间点击
                if (!AppInfoProvider.isQQAvilible(mContext)) {
                    ToastUtils.showLong("请先安装QQ");
                    return;
                }
                if (shareType == 2) {
                    shareUtils.qZoneShareImage(imagePath == null ? imageUrl : imagePath);
                } else {
                    shareUtils.qZoneShare(shareUrl, shareTitle, imageUrl, text, 4);
                }
                break;
            case R.id.ll_sinaweibo://新浪微博
                if (!AppInfoProvider.isSinaWeiboAvilible(mContext)) {
                    ToastUtils.showLong("请先安装新浪微博");
                    return;
                }
                if (shareType == 2) {
                    shareUtils.sinaWeiBoShareImage(imagePath == null ? imageUrl : imagePath);
                } else {
                    shareUtils.sinaWeiBoShare(shareUrl, shareTitle, imageUrl, text, 4);
                }
                break;
            default:
                break;
        }
        //如果设置点击了，消失
        if (isDismiss)
            this.dismiss();
    }

    //分享名称
    public void setShareTitle(String shareTitle) {
        // The setters only store values and do not touch views, so they can be called before or
        // after the sheet is shown.
        this.shareTitle = shareTitle;
    }

    //默认分享链接
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    //默认分享图标
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    //默认分享文字(图片不支持)
    public void setTextContent(String text) {
        this.text = text;
    }

    //本地的图片路径 优先级比较高
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    //小程序分享标题
    public void setWxShareTitle(String wxShareTitle) {
        this.wxShareTitle = wxShareTitle;
    }

    //小程序分享图片Url
    public void setWxShareImgUrl(String wxShareImgUrl) {
        this.wxShareImgUrl = wxShareImgUrl;
    }

    //小程序分享链接
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    @Override
    public void dismiss() {
        // The guide overlay is removed after the sheet itself, and only when this instance built
        // one.
        super.dismiss();
        //如果引导页不为空了，移除掉
        if (controller != null)
            controller.remove();
    }

    //展示自身的Dialog
    public void showDialog() {
        //先加载引导页
        if (controller != null)
            controller.show();
        //再显示分享页
        this.show();
    }

    public void listenr(PlatformActionListener platformActionListener) {
        // Registers the callback that OneKeyShareUtils uses for share results, so call it before a
        // target is tapped.
        shareUtils.setDialogListener(platformActionListener);
    }
}
