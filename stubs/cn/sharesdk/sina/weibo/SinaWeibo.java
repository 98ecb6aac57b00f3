// Plain stand-in for ShareSDK (Mob; not served here): the Sina Weibo platform's name.
package cn.sharesdk.sina.weibo;

/**
 * The Sina Weibo platform; ShareSDK.getPlatform(NAME) gives its Platform.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
