// Plain stand-in for ShareSDK (Mob; not served here): the WeChat friends platform's name.
package cn.sharesdk.wechat.friends;

/**
 * The WeChat friends platform; ShareSDK.getPlatform(NAME) gives its Platform.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
