/*
 * Receives the server's extra data, then the end of initialization.
 */
package com.android.client;

public interface SdkResultListener {
    void onReceiveServerExtra(String data);

    void onInitialized();
}
