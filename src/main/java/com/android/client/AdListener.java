/*
 * Callbacks for one ad: load success or failure, closing, and reward.
 */
package com.android.client;

public interface AdListener {
    void onAdLoadSuccess();

    void onAdLoadFails();

    void onAdClosed();

    void onAdReward();
}
