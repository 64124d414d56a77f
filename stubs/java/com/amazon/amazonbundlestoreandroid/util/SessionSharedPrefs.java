// Stand-in for the session preferences of Amazon's bundle store library (SessionSharedPrefs), which no
// registry serves. The store keeps there the session of the bundle it runs (ids, versions, bucket, debug
// flag); the AmazonBundleStore stand-in runs no bundle, so there is no session: no values, not in debug.
package com.amazon.amazonbundlestoreandroid.util;

public final class SessionSharedPrefs {
    private static final SessionSharedPrefs INSTANCE = new SessionSharedPrefs();

    private SessionSharedPrefs() {
    }

    public static SessionSharedPrefs getInstance() {
        return INSTANCE;
    }

    public boolean shouldRunInDebug() {
        return false;
    }

    public String getAppVersion() {
        return null;
    }

    public String getCurrentBundleId() {
        return null;
    }

    public String getApplicationId() {
        return null;
    }

    public String getEnvironmentKey() {
        return null;
    }

    public String getBundleVersionCode() {
        return null;
    }

    public String getBucket() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }
}
