// Plain stand-in for ShareSDK (Mob; not served here): the QQ platform's name.
package cn.sharesdk.tencent.qq;

/**
 * The QQ platform; ShareSDK.getPlatform(NAME) gives its Platform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
