// Plain stand-in for ShareSDK (Mob; not served here): the WeChat moments platform's name.
package cn.sharesdk.wechat.moments;

/**
 * The WeChat moments platform; ShareSDK.getPlatform(NAME) gives its Platform.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
