/*
 * Hosts the SDK in an Activity: onCreate passes AndroidSdk a Builder that registers this activity
 * as all four listeners. Each later life-cycle callback calls super first and then the matching
 * AndroidSdk method. Each listener method only writes one line under TAG, and the tests read those
 * lines from the log to see what the SDK reported, so rewording a message changes what they match.
 */
package com.android.client.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.client.AndroidSdk;
import com.android.client.PaymentSystemListener;
import com.android.client.SdkResultListener;
import com.android.client.UrlListener;
import com.android.client.UserCenterListener;

/// <summary>
/// the example game's Activity, the SDK's host: it starts AndroidSdk, forwards its life cycle to it and logs
/// what the SDK reports to its listeners
/// </summary>
public class ExampleActivity extends Activity implements PaymentSystemListener, UserCenterListener, UrlListener, SdkResultListener {
    /**
     * ExampleRun and the tests select this activity's lines through this constant, so its value
     * can change, but a line logged under another tag would be missed.
     */
    public static final String TAG = "ExampleGame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One object serves as payment, user-center, URL and result listener. StartTest expects
        // onPaymentSystemValid, onReceiveServerExtra and onInitialized to be logged in that order
        // while this call runs.
        AndroidSdk.onCreate(this, new AndroidSdk.Builder().setPaymentListener(this).setUserCenterListener(this)
                .setUrlListener(this).setSdkResultListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AndroidSdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidSdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AndroidSdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AndroidSdk.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super; AdsTest expects the SDK's onActivityResult! log line between
        // onResume! and onPause!.
        AndroidSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPaymentSystemValid() {
        Log.i(TAG, "onPaymentSystemValid");
    }

    @Override
    public void onReceiveLikeResult(boolean success) {
        Log.i(TAG, "onReceiveLikeResult " + success);
    }

    @Override
    public void onSuccess(int requestKey, String value) {
        // Logs "onSuccess <key> <value>"; UrlCacheTest waits for this exact text, for example
        // "onSuccess 7 POST /level".
        Log.i(TAG, "onSuccess " + requestKey + " " + value);
    }

    @Override
    public void onFailure(int requestKey) {
        Log.i(TAG, "onFailure " + requestKey);
    }

    @Override
    public void onReceiveServerExtra(String data) {
        // Empty data logs as "onReceiveServerExtra " with a trailing space, and StartTest matches
        // that text.
        Log.i(TAG, "onReceiveServerExtra " + data);
    }

    @Override
    public void onInitialized() {
        Log.i(TAG, "onInitialized");
    }
}
