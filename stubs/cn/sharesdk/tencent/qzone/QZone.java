// Plain stand-in for ShareSDK (Mob; not served here): the QQ zone platform's name.
package cn.sharesdk.tencent.qzone;

/**
 * The QQ zone platform; ShareSDK.getPlatform(NAME) gives its Platform.
 */
public class QZone {
    public static final String NAME = "QZone";
}
