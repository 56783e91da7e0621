/*
 * Receives whether a like succeeded, as a single true or false.
 */
package com.android.client;

public interface UserCenterListener {
    void onReceiveLikeResult(boolean success);
}
