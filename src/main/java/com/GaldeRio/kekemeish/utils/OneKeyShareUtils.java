/*
 * Builds ShareSDK share parameters for WeChat friends, WeChat Moments, QQ, QZone and Sina Weibo,
 * then starts the share on that platform. Each share method registers this object as the platform
 * listener. Every outcome therefore shows a toast and is then passed on to the optional listener
 * given to setDialogListener. The image-only methods call the full method with just the image and
 * the SHARE_IMAGE type.
 */
package com.GaldeRio.kekemeish.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.global.AppString;

import java.util.HashMap;

/**
 * 分享集成工具类
 */

public class OneKeyShareUtils implements PlatformActionListener {

    /**
     * Used only to supply the app name for QZone shares.
     */
    private Context context;
    /**
     * Optional second receiver of share results. When it is null, only the toasts are shown.
     */
    private PlatformActionListener listener;

    public OneKeyShareUtils(Context context) {
        this.context = context;
    }


    /**
     * 微信好友分享
     */
    public void weChatShare(String url, String shareTitle, String imageUrl, String text, int platform) {
        // Wechat.NAME---微信
        // WechatMoments.NAME---微信朋友圈
        // WechatFavorite.NAME---微信收藏
        Platform.ShareParams wechatsp = new Platform.ShareParams();
        //标题
        if (shareTitle != null)
            wechatsp.setTitle(shareTitle);
        //地址
        if (url != null) {
            // Both the link and the title link get the same address.
            wechatsp.setUrl(url);
            wechatsp.setTitleUrl(url);
        }
        //描述和标题的区别
        if (text != null)
            wechatsp.setText(text);
        // Strings starting with "http", including "https", are sent as remote image URLs. Anything
        // else, null included, goes in as a local file path.
        if (imageUrl != null && imageUrl.startsWith("http"))
            wechatsp.setImageUrl(imageUrl);
        else {
            wechatsp.setImagePath(imageUrl);
        }
        // platform here is the ShareSDK share type, such as Platform.SHARE_IMAGE, not a platform
        // id. The target is always WeChat friends.
        wechatsp.setShareType(platform);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); //设置分享事件回调,注册监听
        wechat.share(wechatsp);
    }


    /**
     * 微信小程序分享
     */
    public void weSmallAppChatShare(String webpageUrl, String path, String title, String imageUrl) {
        // Unlike the other methods, nothing here is null-checked. The text is set to empty, and
        // the mini program is identified by the app's configured id.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText("");
        sp.setUrl(webpageUrl);
        sp.setImageUrl(imageUrl);
        sp.setWxMiniProgramType(0);// 正式版
        sp.setWxPath(path);
        sp.setWxUserName(AppString.SMALLAPP_APPID);
        sp.setWxWithShareTicket(true);
        sp.setShareType(11); // 小程序分享类型
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this); // 设置分享事件回调
        weChat.share(sp);
    }


    /**
     * 分享图片
     *
     * @param imgUrl
     */
    public void weChatShareImage(String imgUrl) {
        weChatShare(null, null, imgUrl, null, Platform.SHARE_IMAGE);
    }

    /**
     * 新浪微博分享
     */
    public void sinaWeiBoShare(String postUrl, String shareTitle, String imageUrl, String text, int platform) {
        Platform.ShareParams sinasp = new Platform.ShareParams();
        if (text != null && !"".equals(text)) {
            // Titles are cut to 50 characters. An 80-character text keeps its first 50, and a
            // 50-character text is unchanged.
            if (text.length() >= 50) {
                text = text.substring(0, 50);
            }
            sinasp.setTitle(text);
        }
        // The body text is the share title followed directly by the link.
        if (shareTitle != null && !shareTitle.equals(""))
            sinasp.setText(shareTitle + postUrl);

        if (imageUrl != null && imageUrl.startsWith("http"))
            sinasp.setImageUrl(imageUrl);
        else {
            sinasp.setImagePath(imageUrl);
        }
        sinasp.setShareType(platform);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);

        // Any saved Weibo authorization is removed first, so each share goes through authorization
        // again.
        if (weibo.isAuthValid()) {
            weibo.removeAccount(true);
        }
        weibo.setPlatformActionListener(this); // 设置分享事件回调
        weibo.SSOSetting(true); // 设置为true：使用新浪微博客户端分享，设置为false：使用用户名密码分享
        weibo.share(sinasp);
    }


    /**
     * 微博分享图片：
     *
     * @param imagePath
     */
    public void sinaWeiBoShareImage(String imagePath) {
        sinaWeiBoShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }


    /**
     * 微信朋友圈分享
     */
    public void weChatMomentsShare(String url, String shareTitle, String imageUrl, String text, int platform) {
        // Same parameter handling as the WeChat friends method, sent to WeChat Moments.
        Platform.ShareParams wechatsp = new Platform.ShareParams();
        //标题
        if (shareTitle != null)
            wechatsp.setTitle(shareTitle);
        //地址
        if (url != null) {
            wechatsp.setUrl(url);
            wechatsp.setTitleUrl(url);
        }
        //描述和标题的区别
        if (text != null)
            wechatsp.setText(text);

        if (imageUrl != null && imageUrl.startsWith("http"))
            wechatsp.setImageUrl(imageUrl);
        else {
            wechatsp.setImagePath(imageUrl);
        }
        wechatsp.setShareType(platform);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(wechatsp);
    }

    /**
     * 微信朋友圈分享
     */
    public void weChatMomentsShare(String url, String shareTitle, String imageUrl, String text) {

        // In this overload the roles swap: text becomes the title and shareTitle the body. The
        // share type is fixed to a web page.
        Platform.ShareParams wechatsp = new Platform.ShareParams();
        //标题
        if (text != null)
            wechatsp.setTitle(text);
        //地址
        if (url != null) {
            wechatsp.setUrl(url);
            wechatsp.setTitleUrl(url);
        }
        //描述和标题的区别
        if (shareTitle != null)
            wechatsp.setText(shareTitle);
        if (imageUrl != null && imageUrl.startsWith("http"))
            wechatsp.setImageUrl(imageUrl);
        else {
            wechatsp.setImagePath(imageUrl);
        }
        wechatsp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(wechatsp);
    }

    /**
     * 微信朋友圈分享图片
     */
    public void weChatMomentsShareImage(String imagePath) {
        weChatMomentsShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }


    /**
     * 调用QQ分享的入口代码
     */
    public void QQShare(String postUrl, String shareTitle, String imageUrl, String text, int platform) {
        // Same parameter handling as the WeChat methods, sent to QQ.
        Platform.ShareParams qqsp = new Platform.ShareParams();
        //标题
        if (shareTitle != null)
            qqsp.setTitle(shareTitle);
        //地址
        if (postUrl != null) {
            qqsp.setUrl(postUrl);
            qqsp.setTitleUrl(postUrl);
        }
        //描述和标题的区别
        if (text != null)
            qqsp.setText(text);

        if (imageUrl != null && imageUrl.startsWith("http"))
            qqsp.setImageUrl(imageUrl);
        else {
            qqsp.setImagePath(imageUrl);
        }
        qqsp.setShareType(platform);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(qqsp);


    }


    /**
     * QQ分享图片
     */
    public void QQShareImage(String imagePath) {
        QQShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }


    /**
     * 调用QQ空间分享的入口代码
     */
    public void qZoneShare(String postUrl, String shareTitle, String imageUrl, String text, int platform) {
        Platform.ShareParams qZone = new Platform.ShareParams();
        //标题
        if (shareTitle != null)
            qZone.setTitle(shareTitle);
        //地址
        if (postUrl != null) {
            // QZone receives the link as the title link and the site link, not as url.
            qZone.setTitleUrl(postUrl);//地址
            qZone.setSiteUrl(postUrl);
        }
        //描述和标题的区别
        if (text != null)
            qZone.setText(text);
        if (imageUrl != null && imageUrl.startsWith("http"))
            qZone.setImageUrl(imageUrl);
        else {
            qZone.setImagePath(imageUrl);
        }
        // context must be non-null here, because it supplies the site name.
        qZone.setSite(context.getString(R.string.app_name));  //发布分享的网站名称
        qZone.setShareType(platform);
        Platform zone = ShareSDK.getPlatform(QZone.NAME);
        //回调信息 执行判断分享的事件回调
        zone.setPlatformActionListener(this);
        zone.share(qZone);

    }


    /**
     * qq空间分享图片
     */
    public void qZoneShareImage(String imagePath) {
        qZoneShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }

    /**
     * 支付宝分享入口，暂无实现
     */
    public void alipayShare(String postUrl, String shareTitle, String imageUrl, String text, int platform) {
    }


    /**
     * 支付宝分享图片，目前走QQ空间分享
     */
    public void aliPayShareImage(String imagePath) {
        qZoneShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }

    /**
     * 分享回调
     **/
    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        // The toast is shown before forwarding, so it appears whether or not a listener is set.
        ToastUtils.showLong("分享成功");
        if (listener != null)
            listener.onComplete(platform, i, hashMap);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showLong("分享失败");
        if (listener != null)
            listener.onError(platform, i, throwable);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showLong("分享取消");
        if (listener != null)
            listener.onCancel(platform, i);
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setDialogListener(PlatformActionListener listener) {
        this.listener = listener;
    }
}
