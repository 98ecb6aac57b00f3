/*
 * Bottom sheet that shares a friend-help activity to WeChat chat or WeChat Moments. The caller
 * fills the share fields through the setters before showing it. onCreate anchors the window at the
 * bottom at full display width and wires the two share rows and the cancel text to onClick. Each
 * share click that finds WeChat installed passes the current url, title, image url and text to
 * OneKeyShareUtils, asks the presenter to count the share for the ushare_id given at construction,
 * and closes.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.OneKeyShareUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

/**
 * 助力活动分享的Dialog
 */

public class FriendHelpShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_wechat,ll_wechatmoments;
    private TextView tv_canncel;
    private int ushareType=1;
    private String shareTitle;
    private String shareUrl;
    private String text;
    private String imageUrl;
    private String imagePath;
    private Bitmap imageData;
    private OneKeyShareUtils shareUtils;
    private FriendHelpPresenterCompl mPresenter;
    private String ushare_id;

    /**
     * context must be an Activity, because onCreate casts it to read the window manager.
     */
    public FriendHelpShareDialog(Context context,FriendHelpPresenterCompl mPresenter,String ushare_id) {
        super(context, R.style.dialog);
        mContext = context;
        this.mPresenter=mPresenter;
        this.ushare_id=ushare_id;
        shareUtils = new OneKeyShareUtils(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_motherday_share);
        // A non-Activity context fails here with ClassCastException.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the full display width in pixels and the height wraps the content, so the
        // sheet spans the bottom edge.
        lp.width = display.getWidth(); //设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Taps outside do not close it, so it closes through cancel or a completed share click, or
        // through the back key, since the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_wechatmoments = findViewById(R.id.ll_wechatmoments);
        tv_canncel = findViewById(R.id.tv_cancel);
        ll_wechat.setOnClickListener(this);
        ll_wechatmoments.setOnClickListener(this);
        tv_canncel.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Every share click not stopped by the install check reaches the count request and
        // dismiss(). tv_cancel only dismisses.
        switch (v.getId()) {
            case R.id.ll_wechat:
                // Returning here skips both the count request and dismiss, so the dialog stays
                // open after the toast.
                if (!AppInfoProvider.isWeixinAvilible(mContext)){
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                // It reads the fields as currently set, so any setter called after this click has
                // no effect on this share.
                shareUtils.weChatShare(shareUrl, shareTitle, imageUrl, text, 4);
                break;
            case R.id.ll_wechatmoments:
                if (!AppInfoProvider.isWeixinAvilible(mContext)){
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                shareUtils.weChatMomentsShare(shareUrl, shareTitle, imageUrl, text, 4);
                break;
            // This branch covers tv_cancel, which closes without sending a share count.
            default:
                this.dismiss();
                return;
        }
        //统计分享次数
        mPresenter.motherDayShareCount(ushare_id);
        this.dismiss();
    }
    /**
     * 设置分享的标题
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
    /**
     * 设置分享的文本内容
     */
    public void setShareText(String ShareText) {
        this.text = ShareText;
    }
    /**
     * 设置分享的链接地址
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    /**
     * 设置分享图片的网络地址
     * @param imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    /**
     * 设置所需要分享图片路径
     * @param imagePath
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    /**
     * 设置分享图片的二进制数据
     * @param imageData
     */
    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
