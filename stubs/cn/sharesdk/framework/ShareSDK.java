// Plain stand-in for ShareSDK (Mob; not served here): the platforms, and the record of what was shared.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out one Platform per name. No social app can be reached here, so a share is kept in
 * {@link #getShares()} (oldest first) instead of being sent, and then reported as complete.
 */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final List<Platform.ShareParams> SHARES = new ArrayList<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** What was shared so far in this process, oldest first; each holds its platform name. */
    public static synchronized List<Platform.ShareParams> getShares() {
        return new ArrayList<>(SHARES);
    }

    static synchronized void record(Platform.ShareParams params) {
        SHARES.add(params);
    }
}
