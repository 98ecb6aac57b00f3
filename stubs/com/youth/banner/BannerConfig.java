// Replacement for youth banner 1.4's BannerConfig: the indicator styles this stand-in draws.
package com.youth.banner;

/** Values for Banner.setBannerStyle. */
public class BannerConfig {
    /** A row of dots, the current one highlighted (the default). */
    public static final int CIRCLE_INDICATOR = 1;
    /** "current/total" text in the bottom right corner. */
    public static final int NUM_INDICATOR = 2;
}
