package com.android.b;

import android.content.Context;
import android.util.Log;

/// <summary>
/// the SDK's log, written to Android's log while it is on
/// </summary>
public class g {
    private static boolean enabled;

    public static void a(Context context, boolean on) {
        enabled = on;
    }

    public static void a(String message) {
        // Off until a(Context, true); messages before that are dropped.
        if (enabled) Log.i("AndroidSdk", message);
    }
}
