/*
 * Static entry point through which a host app drives lifecycle events, ads, analytics, dialogs,
 * stored config and URL requests. Most work is handed to objects returned by static a() calls on
 * other classes. onCreate(Activity, Builder) must come first: it stores a weak reference to the
 * activity and the caller's listeners, then does a one-time setup that sets appContext and parses
 * extraConfig. Until appContext is set, valid() is false, so the guarded ad, track and alert calls
 * do nothing or report failure. Many ad methods ignore their adId argument and use the slot
 * "default".
 */
package com.android.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.b.e;
import com.android.b.f;
import com.android.b.g;
import com.kp.a.a_2;
import com.kp.analytics.AnalyseFacade;
import com.kp.b.b;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedParameters", "SameParameterValue"})
public class AndroidSdk {
    // Runs on every call, but the shared setup inside onCreate(Context) runs only the first time.
    // With a null builder, the stored payment and user-center listeners keep their earlier values,
    // yet the builder field is still overwritten with null.
    public static void onCreate(Activity activity, Builder builder) {
        g.a(activity, true);
        f.a(activity, "android", ".cache");
        // Replaced on each call, so toast, alert and onQuit target the most recently created
        // activity.
        activityRef = new WeakReference<>(activity);
        AndroidSdk.builder = builder;
        if (builder != null) {
            paymentListener = builder.paymentListener;
            userCenterListener = builder.userCenterListener;
            if (paymentListener != null) {
                // Fires before onCreate(Context) below, so on the first launch valid() is still
                // false inside this callback.
                paymentListener.onPaymentSystemValid();
            }
        }
        // Passing the application context means the Service branch in onCreate(Context) is never
        // taken from this path.
        onCreate(activity.getApplicationContext());
        if (builder != null) {
            // Both callbacks run after setup, in this order. onReceiveServerExtra always receives
            // an empty string here.
            if (builder.sdkResultListener != null)builder.sdkResultListener.onReceiveServerExtra("");
            if (builder.sdkResultListener != null)builder.sdkResultListener.onInitialized();
        }
    }

    // A fresh Builder has every listener null, so no callbacks fire.
    public static void onCreate(Activity activity) {
        onCreate(activity, new Builder());
    }

    // True once onCreate(Context) has stored a context. It never becomes false again, because
    // nothing clears appContext.
    private static boolean valid()
    {
        return appContext != null;
    }

    public static boolean hasActivity() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        // isDestroyed exists only from API 17. Older devices fall back to isFinishing, so an
        // activity that is finishing but not yet destroyed counts as gone there.
        return activity != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !(activity.isDestroyed()) : !(activity.isFinishing()));
    }

    public static void onCreate(Context context) {
        // appContext acts as the once-only guard. Later calls skip the whole block, including the
        // config parse and the ads and analytics setup.
        if (appContext == null) {
            // Leaves a non-null reference when only a Context was given, so activityRef.get() in
            // the posted tasks returns null instead of throwing.
            if (activityRef == null) activityRef = new WeakReference<>(null);
            // A Service is kept as is; any other context is narrowed to its application context.
            if (context instanceof Service) {
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
            f.a(context, "android", ".cache");
            f.a(0);
            // If the value read under KEY_FIRST_OPEN is zero or less, the current time in
            // milliseconds is written under the same key. Later launches skip the write, so the
            // first stored time is kept.
            if (e.a().a(KEY_FIRST_OPEN, 0L) <= 0) {
                e.a().a(KEY_FIRST_OPEN, Long.valueOf(System.currentTimeMillis()));
            }
            if (extraConfig == null) {
                try {
                    // If the text under CF is not valid JSON, extraConfig stays null and the ads
                    // and analytics setup below is skipped.
                    extraConfig = new JSONObject(e.a().a(CF, true, false));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (extraConfig != null) {
                try {
                    // A missing "ads" object or "analyse" array is passed on as null, because the
                    // opt getters return null instead of throwing.
                    b.a().a(context, extraConfig.optJSONObject("ads"));
                    AnalyseFacade.a().a(context, extraConfig.optJSONArray("analyse"));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            g.a("onCreate!");
        }
    }

    /// <summary>
    /// when activity is going to show front desk
    /// </summary>
    public static void onStart() {
        g.a("onStart!");
        b.a().b();
    }

    public static void onStop() {
        g.a("onStop!");
        b.a().c();
    }

    public static void onPause() {
        g.a("onPause!");
        b.a().d();
    }

    // Full resume path. onResumeWithoutTransition performs only the first of these five steps.
    public static void onResume(Activity activity)
    {
        g.a("onResume!");
        f.a(activity);
        // Sets the activity's open animation to fade in and out.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        b.a().a(activity);
        AnalyseFacade.a().a(activity);
        a_2.a(appContext);
    }

    public static void onResumeWithoutTransition(Activity activity) {
        g.a("onResumeWithoutTransition!");
        f.a(activity);
    }

    public static void onDestroy() {
        g.a("onDestroy!");
        b.a().e();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        g.a("onActivityResult!");
        b.a().a(requestCode, resultCode, data);
    }

    /// <summary>
    /// indicates whether there is a network connection
    /// </summary>
    public static boolean isNetworkConnected() {
        return f.c();
    }

    // Both adId and color are forwarded, but the slot name is fixed to "default".
    public static void showBanner(String adId, int color) {
        if (valid()) {
            b.a().a("default", color);
        }
    }

    public static void closeBanner(String adId) {
        if (valid()) {
            b.a().f();
        }
    }

    // clazz is not used; only the context is passed on.
    public static void keepAlive(Context context, Class<?> clazz) {
        a_2.a(context);
    }

    public static void keepAliveWithMusic(Context context, boolean isMusicOn) {
    }

    public static void stats() {
        Log.e("method:stats:", "self stats is sending....");
    }

    public static String showNativeAd(String adId) {
        return null;
    }

    public static View getBannerView(String adId) {
        return valid() ? b.a().a("default") : null;
    }

    // A null view, a view with no parent, or a parent that is not a ViewGroup throws here. The
    // exception is caught and printed, so the call just returns.
    public static void destroyBannerView(String adId, View view) {
        try {
            ((ViewGroup)view.getParent()).removeView(view);
        }catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    // adId is ignored and the query always asks about "default". The same holds for hasFull,
    // hasRewardAd and hasNativeAd below.
    public static boolean hasBanner(String adId) {
        return b.a().b("default");
    }

    public static boolean hasFull(String adId) {
        return b.a().c("default");
    }

    // Unlike its neighbours, this forwards the caller's adId unchanged.
    public static void setBackHomeAd(String adId) {
        b.a().d(adId);
    }

    // Before onCreate, a non-null listener gets onAdLoadFails synchronously on the caller's thread
    // and nothing is requested.
    public static void loadFullAd(String adId, AdListener adListener) {
        if (valid()) {
            b.a().a("default", adListener);
        } else {
            if (adListener != null) adListener.onAdLoadFails();
        }
    }

    public static void showFullAd(String adId, AdListener adListener) {
        if (valid()) {
            b.a().b("default", adListener);
        } else {
            if (adListener != null) adListener.onAdLoadFails();
        }
    }

    // Passes a null listener, so a failure before onCreate is silent.
    public static void showFullAd(String adId) {
        showFullAd(adId, null);
    }

    public static void showRewardAd(String adId, AdListener adListener) {
        if (valid()) {
            b.a().c("default", adListener);
        } else {
            if (adListener != null) adListener.onAdLoadFails();
        }
    }

    public static boolean hasRewardAd(String adId) {
        return b.a().e("default");
    }

    public static boolean hasNativeAd(String adId) {
        return b.a().f("default");
    }

    public static View peekNativeAdView(String key, ClientNativeAd.NativeAdClickListener clickListener) {
        return null;
    }

    public static View peekNativeAdViewWithLayout(String adId, int layoutId, ClientNativeAd.NativeAdClickListener clickListener) {
        return null;
    }

    public static View peekNativeAdScrollView(String adId, int layoutId, ClientNativeAd.NativeAdClickListener clickListener) {
        return null;
    }

    public static View peekNativeAdScrollView(String adId, int layoutId, ClientNativeAd.NativeAdClickListener clickListener, ClientNativeAd.NativeAdScrollListener scrollListener) {
        return null;
    }

    // scrollId and scrollListener are dropped; only adId, layoutId and clickListener reach the
    // call.
    public static View peekNativeAdScrollViewWithLayout(String adId, int scrollId, int layoutId, ClientNativeAd.NativeAdClickListener clickListener, ClientNativeAd.NativeAdScrollListener scrollListener) {
        return peekNativeAdViewWithLayout(adId, layoutId, clickListener);
    }

    public static View peekNativeAdScrollViewWithLayout(String adId, int scrollId, int layoutId, int landscape,  ClientNativeAd.NativeAdClickListener clickListener, ClientNativeAd.NativeAdScrollListener scrollListener) {
        return null;
    }

    // Three device-specific probes, tried in order. Each one catches Exception and Error, so a
    // missing class or method, or a null context, just moves on to the next probe.
    public static boolean hasNotch() {
        boolean ret = false;
        Context context = f.b();
        // 华为刘海屏判断
        try {
            Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
            // Returns the first probe's answer even when it is false. The later probes run only if
            // this one throws.
            return ret;
        } catch (Exception|Error e) {
            e.printStackTrace();
        }
        // Oppo刘海屏判断
        try {
            String FEATURE_OPPO = "com.oppo.feature.screen.heteromorphism";
            // A system-feature check. It returns early only when it is true, so a false result
            // lets the third probe run.
            ret = context.getPackageManager().hasSystemFeature(FEATURE_OPPO);
            if (ret) return true;
        } catch (Exception|Error e) {
            e.printStackTrace();
        }
        // Vivo刘海屏判断
        try {
            Class FtFeature = context.getClassLoader().loadClass("com.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) isFeatureSupport.invoke(FtFeature, 0x00000020);
            if (ret) return true;
        } catch (Exception|Error e) {
            e.printStackTrace();
        }
        // ret holds the last value assigned, or false if every probe threw.
        return ret;
    }

    public static void hideNativeAdScrollView(String adId) {
    }

    public static void destroyNativeAdView(String adId, View adView) {
    }

    public static void closeNativeAd(String key) {
    }

    public static void reLoadNativeAd(String adId, View adView, ClientNativeAd.NativeAdLoadListener nativeAdLoadListener) {
    }

    public static void reLoadNativeAd(String adId, View adView, ClientNativeAd.NativeAdLoadListener nativeAdLoadListener, ClientNativeAd.NativeAdClickListener clickListener) {
    }

    public static void loadNativeAd(String key, int layoutId, ClientNativeAd.NativeAdLoadListener nativeAdLoadListener) {
    }

    public static void loadNativeAd(String key, int layoutId, ClientNativeAd.NativeAdLoadListener nativeAdLoadListener, ClientNativeAd.NativeAdClickListener clickListener) {
    }

    public static int getDefaultNativeLayoutId(boolean typeMax) {
        return 0;
    }

    public static void showNativeAdScrollView(String adId, int layoutId, int landscape) {
    }

    public static void hideNativeBanner(String adId) {

    }

    public static boolean showNativeBanner(String adId, int windowId, int layoutId, int minWidth, int height, String align) {
        return false;
    }

    public static boolean showNativeBanner(String adId, int align, int margin, String refreshTime) {
        return false;
    }

    public static void clickNativeAd(String adId) {

    }

    public static void challenge(String achievement, String message) {

    }

    private static void showNativeBanner_(String adId, int align, int margin, String refreshTime) {

    }

    private static void showNativeBanner_(String adId, int windowId, int layoutId, int minWidth, int height, String align) {

    }

    private static void setNativeImage(View adView, String adImagePath) {

    }

    private static void setNativeText(View adView, String title, String description) {

    }

    /// <summary>
    /// track event for statistics
    /// </summary>
    public static void track(String category, String action, String label, int value) {
        // The int value reaches the analytics call unchanged. The two-argument form below sends a
        // null label and 0L.
        if (valid()) AnalyseFacade.a().a(category, action, label, value);
    }

    public static void track(String category, String action) {
        if (valid()) AnalyseFacade.a().a(category, action, null, 0L);
    }

    public static void track(String category) {
        if (valid()) AnalyseFacade.a().a(category);
    }

    // Uses the listener saved by onCreate, which may be null if no Builder supplied one.
    public static void pay(int maxId) {
        pay(maxId, paymentListener);
    }

    public static void pay(int maxId, PaymentSystemListener aPaymentSystemListener) {

    }

    /// <summary>
    /// query payment result
    /// </summary>
    public static void query(int maxId) {
        query(maxId, paymentListener);
    }

    public static void query(int maxId, PaymentSystemListener aPaymentSystemListener) {

    }

    /// <summary>
    /// share game to friends
    /// </summary>
    public static void share() {
        f.e("http://www.baidu.com");
    }

    /// <summary>
    /// trigger app's rating page
    /// </summary>
    public static void rateUs() {
        f.h();
    }

    /// <summary>
    /// return a json object like {key1:value1, key2:value2,...}
    /// </summary>
    public static String getPrices() {
        return "{}";
    }

    /// <summary>
    /// debug information
    /// </summary>
    public static void toast(final String string) {
        f.a(new Runnable() {
            @Override
            public void run() {
                // activityRef.get() returns null if the activity was collected or never set. No
                // toast is shown then.
                if (activityRef.get() != null) Toast.makeText(activityRef.get(), string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Returns the "data" object as JSON text. It returns "{}" when the config failed to parse or
    // has no object under "data".
    public static String getExtraData() {
        if (extraConfig != null) {
            JSONObject data = extraConfig.optJSONObject("data");
            if (data != null)  return data.toString();
        }
        return "{}";
    }

    /// <summary>
    /// exit
    /// </summary>
    public static void onQuit() {
        // Any exception while building or showing the dialog is caught and printed, so a missing
        // activity makes the call do nothing visible.
        f.a(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                    builder.setTitle("EXIT").setMessage("Are you sure to exit?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Looks up the activity when YES is pressed, so it finishes whichever
                            // activity the reference holds at that moment.
                            activityRef.get().finish();
                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Fills the profile template; for example, the id is sixteen zeros and the picture is a path
    // under Environment.getDataDirectory() ending in "/empty_not_exists".
    public static String me() {
        return String.format(profile, "0000000000000000", "Me is me", Environment.getDataDirectory() + "/empty_not_exists");
    }

    // Builds four profiles with ids ending 1 to 4 and places them into the four-slot friends
    // template, giving a JSON array text.
    public static String friends() {
        return String.format(friends, String.format(profile, "0000000000000001", "Friend 1", Environment.getDataDirectory() + "/empty_not_exists_1"),
                                      String.format(profile, "0000000000000002", "Friend 2", Environment.getDataDirectory() + "/empty_not_exists_2"),
                                      String.format(profile, "0000000000000003", "Friend 3", Environment.getDataDirectory() + "/empty_not_exists_3"),
                                      String.format(profile, "0000000000000004", "Friend 4", Environment.getDataDirectory() + "/empty_not_exists_4"));
    }

    public static void like() {
        // This reports to the UserCenterListener set through the Builder passed to onCreate, if
        // any. It always reports a successful like.
        if (userCenterListener != null) userCenterListener.onReceiveLikeResult(true);
    }

    // Starts false, so the first refreshExtraData call reports success.
    static boolean refreshed;

    // Flips gdprToggle and returns the new value. Because the field starts false, calls return
    // true, false, true and so on.
    public static boolean hasGDPR() {
        return gdprToggle =! gdprToggle;
    }

    // Only shows a dialog. gdprToggle is left unchanged.
    public static void resetGDPR() {
        alert("GDPR", "reset GDPR");
    }

    // Returns whatever e.a().b gives for the URL, with true as the second argument.
    public static String cacheUrl(String requestUrl) {
        return e.a().b(requestUrl, true);
    }

    // The result is passed back under the caller's key. The listener is taken from the stored
    // builder when the callback runs, so if there is no builder or no urlListener the result is
    // dropped.
    public static void cacheUrl(final int key, String requestUrl) {
        e.a().a(key, requestUrl, true, new e.a_2() {
             @Override
             public void onSuccess(int requestKey, String value) {
                 if (builder != null && builder.urlListener != null) builder.urlListener.onSuccess(requestKey, value);
             }

             @Override
             public void onFailure(int requestKey) {
                 if (builder != null && builder.urlListener != null) builder.urlListener.onFailure(requestKey);
             }
         });
    }

    public static void cacheUrl(String requestUrl, boolean httpPost, final UrlListener urlListener) {
        // Sent with key -1, and the request method depends on httpPost. The callbacks forward
        // requestKey as reported, directly to the listener given here rather than to the
        // builder's.
        e.a().a(-1, requestUrl, httpPost, new e.a_2() {
            @Override
            public void onSuccess(int requestKey, String value) {
                urlListener.onSuccess(requestKey, value);
            }

            @Override
            public void onFailure(int requestKey) {
                urlListener.onFailure(requestKey);
            }
        });
    }

    public static void showDeliciousBannerAd(int key, int width, int height, int top, String adId) {
    }

    public static void closeDeliciousBannerAd() {
    }

    public static void showDeliciousIconAd(int left, int top, int five, int lifeTime, String adId) {
    }

    public static void closeDeliciousIconAd() {
    }

    public static boolean hasDeliciousAd() {
        return true;
    }

    public static boolean hasDeliciousBannerAd() {
        return true;
    }

    public static boolean hasDeliciousIconAd() {
        return true;
    }

    public static boolean hasDeliciousVideoAd() {
        return true;
    }

    public static void showDeliciousVideoAd(final String adId) {
    }

    public static void UM_failLevel(String level) {

    }

    public static void UM_finishLevel(String level) {

    }

    public static void UM_onEvent(String eventId) {

    }

    public static void UM_onEvent(String eventId, String value) {

    }

    public static void UM_onEvent(String eventId, Map<String, String> stringStringMap) {

    }

    public static void UM_onEventValue(String eventId, Map<String, String> stringStringMap, int integer) {

    }

    public static void UM_onPageEnd(String page) {

    }

    public static void UM_onPageStart(String page) {

    }

    public static void UM_pay(double v, String item, int integer, double v2) {

    }

    public static void UM_buy(String item, int integer, double v) {

    }

    public static void UM_use(String item, int integer, double v) {

    }

    public static void UM_bonus(String key, int integer, double v, int integer2) {

    }

    public static void UM_setPlayerLevel(int gameLevel) {

    }

    public static void UM_startLevel(String level) {

    }

    public static void clickUrl(String url) {
        f.b(url);
    }

    public static void support(String packageName, String shareText) {
        f.b(packageName, shareText);
    }

    // alternately reports a canned upgrade payload and a failure
    public static void refreshExtraData(UrlListener urlListener) {
        // On the first call, and on every other call after it, the listener receives a fixed JSON
        // text with an "upgrade" object. The calls in between get onFailure(-1).
        if (!refreshed) {
            urlListener.onSuccess(-1, "{\"upgrade\":{\"versionName\":\"1.0.2\", \"versionCode\":1, \"detail\":\"Detail is here <font color='red'>Well Done Done!</font>\"}}");
        } else {
            urlListener.onFailure(-1);
        }
        // Toggled after the callback, so an exception thrown by the listener leaves the state
        // unchanged.
        refreshed =! refreshed;
    }

    // Returns the shared object itself, null if parsing failed or onCreate never ran, so changes
    // made by the caller are visible to getExtraData.
    public static JSONObject getConfig() {
        return extraConfig;
    }

    // Keys 4 to 10 read fields of f.a(); key 11 reads f.i(). Numeric fields are turned into text
    // with String.valueOf, for example key 4 yields String.valueOf(f.a().f_2).
    public static String getConfig(int key) {
        switch (key) {
            case 4: {
                return String.valueOf(f.a().f_2);
            }
            case 5: {
                return String.valueOf(f.a().g);
            }
            case 6: {
                return f.a().j;
            }
            case 7: {
                return f.a().k;
            }
            case 8: {
                return String.valueOf(f.a().n);
            }
            case 9: {
                return f.a().o;
            }
            case 10: {
                return f.a().p;
            }
            case 11: {
                return f.i();
            }
        }
        // Any key outside 4 to 11 gives an empty string rather than null.
        return "";
    }

    /// <summary>
    /// get a package's version code or version name
    /// </summary>
    public static String getConfig(String appId, int key) {
        // Key 8 reads the package's versionCode and key 9 its versionName, using the context held
        // in f.a().e_3. Any other key returns "".
        switch (key) {
            case 8: {
                try {
                    return String.valueOf(f.a().e_3.getPackageManager().getPackageInfo(appId, 0).versionCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Reached when the package is not installed or the lookup throws, so callers get
                // "0" instead of an exception.
                return "0";
            }
            case 9: {
                try {
                    return String.valueOf(f.a().e_3.getPackageManager().getPackageInfo(appId, 0).versionName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Fallback for a failed lookup. A package whose versionName is null returns "null"
                // instead, because String.valueOf turns a null reference into that text.
                return "0.0";
            }
        }
        return "";
    }

    // Builds the dialog inside a Runnable handed to f.a. The title and message are captured when
    // alert is called, not when the task runs.
    public static void alert(final String title, final String message) {
        f.a(new Runnable() {
            @Override
            public void run() {
                // The dialog is shown only after initialisation and while an activity is set.
                // Otherwise the posted task does nothing.
                if (valid() && activityRef.get() != null)new AlertDialog.Builder(activityRef.get()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).create().show();
            }
        });
    }

    /// user center
    public static boolean isLogin() {
        return false;
    }

    public static void login() {

    }

    public static void logout() {

    }

    public static void moreGame() {

    }

    public static void invite() {

    }

    public static void onKill(Activity activity) {
    }

    // Key under which the first-launch time is looked up and written in onCreate(Context).
    private final static String KEY_FIRST_OPEN = "FIRST_OPEN";
    // Key whose stored text is parsed into extraConfig.
    private final static String CF = "cf";

    // Last Builder passed to onCreate(Activity, Builder), possibly null. cacheUrl(int, String)
    // reads urlListener from it at callback time.
    static Builder builder;
    // Copied from the Builder only when one is given. pay and query without a listener argument
    // use it.
    static PaymentSystemListener paymentListener;
    static UserCenterListener userCenterListener;

    // Set once, then left alone. Its presence is what valid() tests.
    private static Context appContext;
    // Parsed once during setup. It stays null when parsing fails, which makes getExtraData return
    // "{}" and getConfig() return null.
    static JSONObject extraConfig;
    // Weak, so holding it does not keep a destroyed activity in memory. Readers must expect get()
    // to return null.
    static WeakReference<Activity> activityRef;

    // Starts false and is flipped on each hasGDPR call.
    private static boolean gdprToggle;

    // Collects optional listeners through chained setters. onCreate copies the payment and
    // user-center listeners once. The URL listener is read from the stored instance later, so
    // setting it after onCreate still takes effect.
    public static class Builder {
        PaymentSystemListener paymentListener;
        UserCenterListener userCenterListener;
        UrlListener urlListener;
        SdkResultListener sdkResultListener;

        public Builder setPaymentListener(PaymentSystemListener p) {
            paymentListener = p;
            return this;
        }

        public Builder setUserCenterListener(UserCenterListener p) {
            userCenterListener = p;
            return this;
        }

        public Builder setUrlListener(UrlListener p) {
            urlListener = p;
            return this;
        }

        public Builder setSdkResultListener(SdkResultListener p) {
            sdkResultListener = p;
            return this;
        }
    }

    // Three placeholders, in order: id, name, picture. Used by me() and friends().
    final private static String profile = "{\"id\":\"%s\", \"name\":\"%s\", \"picture\":\"%s\"}";

    // Exactly four placeholders, matching the four profiles friends() supplies. A different count
    // would make String.format throw or leave slots unfilled.
    final private static String friends = "[%s, %s, %s, %s]";
}
