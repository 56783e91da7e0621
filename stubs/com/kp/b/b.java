// Stand-in for the ads of the maker's core library, which can't be had here: every ad is a plain placeholder,
// and nothing goes over the network. A kind of ad is served only where the config's "ads" section names it.
package com.kp.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.client.AdListener;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class b {
    private static final b instance = new b();
    private JSONObject ads;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private TextView banner;
    private boolean fullLoaded;
    private String backHome;
    private boolean stopped;

    public static b a() {
        return instance;
    }

    public void a(Context context, JSONObject ads) {
        this.ads = ads;
    }

    private boolean serves(String kind) {
        return ads != null && ads.has(kind);
    }

    public void a(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void a(String placement, int color) {
        Activity activity = activityRef.get();
        if (activity == null || !b(placement)) return;
        f();
        banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(color);
        banner.setTextColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void f() {
        if (banner != null && banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
        banner = null;
    }

    public View a(String placement) {
        return banner;
    }

    public boolean b(String placement) {
        return serves("banner");
    }

    public void a(String placement, AdListener listener) {
        fullLoaded = serves("full");
        if (listener == null) return;
        if (fullLoaded) listener.onAdLoadSuccess();
        else listener.onAdLoadFails();
    }

    public boolean c(String placement) {
        return fullLoaded;
    }

    public void b(String placement, AdListener listener) {
        if (fullLoaded) show(false, listener);
        else if (listener != null) listener.onAdLoadFails();
    }

    public void c(String placement, AdListener listener) {
        if (e(placement)) show(true, listener);
        else if (listener != null) listener.onAdLoadFails();
    }

    public boolean e(String placement) {
        return serves("reward");
    }

    public boolean f(String placement) {
        return serves("native");
    }

    // A full-screen placeholder; a full-screen ad is used up once it closes.
    private void show(final boolean reward, final AdListener listener) {
        new AlertDialog.Builder(activityRef.get(), android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
                .setMessage(reward ? "Reward Ad" : "Ad").setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!reward) fullLoaded = false;
                        if (listener == null) return;
                        if (reward) listener.onAdReward();
                        listener.onAdClosed();
                    }
                }).show();
    }

    public void d(String placement) {
        backHome = placement;
    }

    public void b() {
        if (stopped && backHome != null && fullLoaded) b(backHome, null);
        stopped = false;
    }

    public void c() {
        stopped = true;
    }

    public void d() {
    }

    public void e() {
        f();
        activityRef = new WeakReference<>(null);
        stopped = false;
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
