// Plain stand-in for ShareSDK (Mob; not served here): the answer to a platform action.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * The answer to a platform action such as a share, delivered on the main thread.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
