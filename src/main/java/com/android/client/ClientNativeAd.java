/*
 * Groups three native-ad listener interfaces, none of which declares any method.
 */
package com.android.client;

public class ClientNativeAd {
    public interface NativeAdClickListener {
    }

    public interface NativeAdScrollListener {
    }

    public interface NativeAdLoadListener {
    }
}
