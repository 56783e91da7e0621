/*
 * Holds process-wide facts for the SDK in one static instance. a(Context, folder, name) stores the
 * application context, screen size, device model and release, and package name and version, and
 * creates the cache folder. It must run before b(), c() or the store in e, which read these
 * values. The resumed activity is kept apart in a weak reference set by a(Activity), and every
 * intent-starting method launches through it. a(Runnable) posts work to the main looper.
 */
package com.android.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/// <summary>
/// the SDK's hold on the app: its context, device facts, cache folder and resumed activity
/// </summary>
public class f {
    private static final f instance = new f();
    /**
     * Weak so that the SDK does not keep a finished activity alive; start needs an activity that
     * has been set and is still reachable.
     */
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public Context e_3;
    /**
     * Screen width in pixels from the display metrics; g holds the height.
     */
    public int f_2;
    public int g;
    public String j;
    public String k;
    /**
     * The package's versionCode, and in o its versionName; both stay 0 and null if no lookup has
     * succeeded.
     */
    public int n;
    public String o;
    public String p;
    /**
     * Package-private so that e can create its cache files here; null until a(Context, ...) runs.
     */
    File cacheDir;

    public static f a() {
        return instance;
    }

    public static void a(Context context, String folder, String name) {
        // An activity is reduced to its application context so that none is held statically.
        Context app = context.getApplicationContext();
        instance.e_3 = app;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        instance.f_2 = metrics.widthPixels;
        instance.g = metrics.heightPixels;
        instance.j = Build.MODEL;
        instance.k = Build.VERSION.RELEASE;
        instance.p = app.getPackageName();
        // A failed lookup is only printed, so n and o keep their earlier values.
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(instance.p, 0);
            instance.n = info.versionCode;
            instance.o = info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Creates files/<folder>/<name> under the app's internal storage; mkdirs just returns
        // false when the folder exists, so repeated starts still work.
        instance.cacheDir = new File(app.getFilesDir(), folder + "/" + name);
        instance.cacheDir.mkdirs();
    }

    public static void a(int value) {
    }

    public static Context b() {
        return instance.e_3;
    }

    public static boolean c() {
        // Needs e_3 to be set. getActiveNetworkInfo returns null when no network is active, which
        // counts as disconnected.
        ConnectivityManager manager = (ConnectivityManager) instance.e_3.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String i() {
        Locale locale = Locale.getDefault();
        // Joins language and country, for example "en_US"; with no country set, the result ends in
        // an underscore, as in "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static void a(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void e(String text) {
        // The chooser has no title, and the shared text travels as EXTRA_TEXT of the inner intent,
        // which ActionsTest reads back.
        start(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null));
    }

    public static void h() {
        // Opens the store page of this app's own package through a market: URI.
        b("market://details?id=" + instance.p);
    }

    public static void b(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void b(String packageName, String text) {
        // setPackage sends the text straight to that app, with no chooser.
        start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).setPackage(packageName));
    }

    public static void a(Runnable task) {
        // Each call creates a new Handler; the task always runs later on the main thread, even
        // when this is called from that thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void start(Intent intent) {
        // Starting from an activity needs no NEW_TASK flag; with no activity kept, get() is null
        // and this throws NullPointerException.
        activityRef.get().startActivity(intent);
    }
}
