// Stand-in for Amazon's bundle store library (AmazonBundleStore), which no registry serves. The
// store downloads and keeps versions of a React Native bundle; this stand-in keeps none, so there
// is no build version to give and getBuildVersion says so (its caller leaves the value out).
package com.amazon.amazonbundlestoreandroid;

public final class AmazonBundleStore {
    private AmazonBundleStore() {
    }

    public static String getBuildVersion() {
        throw new IllegalStateException("No bundle is installed in the bundle store");
    }
}
