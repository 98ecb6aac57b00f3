// Replacement for okhttputils' HttpHeaders (com.lzy.okhttputils.model): only the process-wide
// User-Agent the app reads and sets.
package com.lzy.okhttputils.model;

/** Holds the User-Agent that the app's callbacks put on every request. */
public class HttpHeaders {

    private static String userAgent;

    /** The value last given to setUserAgent, else the system's default agent ("http.agent"). */
    public static String getUserAgent() {
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent", "okhttp");
        }
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }
}
