/*
 * Checks what AndroidSdk.onCreate sets up and the facts the SDK reads afterwards: the reports to
 * the example's listeners, the config and extra data from assets, and the first-open time kept in
 * e's preferences. It also covers device and package values by getConfig index, the network and
 * notch checks, and the user-center profiles and like report. Each test that needs a started SDK
 * calls host() first, except where it checks the state before onCreate.
 */
package com.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.android.b.e;
import com.android.client.example.ExampleActivity;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartTest extends HostTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onCreateReportsToTheListenersAndReadsTheConfig() throws Exception {
        ActivityController<ExampleActivity> host = host();
        // onCreate must report in this order; the extra data arrives empty, which leaves the
        // trailing space.
        assertEquals(Arrays.asList("onPaymentSystemValid", "onReceiveServerExtra ", "onInitialized"), logs(ExampleActivity.TAG));
        assertTrue(AndroidSdk.hasActivity());
        // The asset config must name "default" as the full ad, and the extra data must hold 100
        // coins.
        assertEquals("default", AndroidSdk.getConfig().getJSONObject("ads").getString("full"));
        assertEquals(100, new JSONObject(AndroidSdk.getExtraData()).getInt("coins"));
        host.pause().stop().destroy();
        // Destroying the host must drop the SDK's activity.
        assertFalse(AndroidSdk.hasActivity());
    }

    @Test
    public void firstOpenIsKeptOnlyOnce() throws Exception {
        host();
        // The first onCreate stores a time above 0 under FIRST_OPEN.
        assertTrue(e.a().a("FIRST_OPEN", 0L) > 0);
        // Overwritten with 5; freshStart clears only statics, so the preferences keep 5 and the
        // next onCreate must not replace it with a new time.
        e.a().a("FIRST_OPEN", Long.valueOf(5));
        freshStart();
        // The one-argument onCreate, with no Builder, must still take the activity.
        AndroidSdk.onCreate(Robolectric.buildActivity(Activity.class).create().get());
        assertEquals(5, e.a().a("FIRST_OPEN", 0L));
        assertTrue(AndroidSdk.hasActivity());
    }

    @Test
    public void withoutAConfigTheDataIsEmpty() {
        // Before any onCreate, the extra data is "{}" and the config is null.
        assertEquals("{}", AndroidSdk.getExtraData());
        assertNull(AndroidSdk.getConfig());
        host();
        assertEquals("", e.a().a("missing", true, false));
    }

    @Test
    public void getConfigGivesTheDeviceAndPackageFacts() {
        host();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The indexes map 4 to width, 5 to height, 6 to model, 7 to release, 8 to version code, 9
        // to version name, 10 to package, 11 to locale and 12 to "".
        assertEquals(String.valueOf(metrics.widthPixels), AndroidSdk.getConfig(4));
        assertEquals(String.valueOf(metrics.heightPixels), AndroidSdk.getConfig(5));
        assertEquals(Build.MODEL, AndroidSdk.getConfig(6));
        assertEquals(Build.VERSION.RELEASE, AndroidSdk.getConfig(7));
        assertEquals("1", AndroidSdk.getConfig(8));
        assertEquals("1.0", AndroidSdk.getConfig(9));
        assertEquals("com.android.client", AndroidSdk.getConfig(10));
        // "en_US" is the expected default locale.
        assertEquals("en_US", AndroidSdk.getConfig(11));
        assertEquals("", AndroidSdk.getConfig(12));

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.versionCode = 7;
        other.versionName = "7.1";
        shadowOf(app.getPackageManager()).installPackage(other);
        // For another package the version comes from the package manager, and an unknown package
        // gives "0" and "0.0" rather than an error.
        assertEquals("7", AndroidSdk.getConfig("com.example.other", 8));
        assertEquals("7.1", AndroidSdk.getConfig("com.example.other", 9));
        assertEquals("0", AndroidSdk.getConfig("com.example.missing", 8));
        assertEquals("0.0", AndroidSdk.getConfig("com.example.missing", 9));
    }

    @Test
    public void isNetworkConnectedFollowsTheNetwork() {
        host();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network must give true, and a null active network must give false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AndroidSdk.isNetworkConnected());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(AndroidSdk.isNetworkConnected());
    }

    @Test
    public void hasNotchFollowsTheOppoFeature() {
        host();
        assertFalse(AndroidSdk.hasNotch());
        // Setting the system feature must turn hasNotch true on the same host.
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(AndroidSdk.hasNotch());
    }

    @Test
    public void userCenterGivesProfilesAndReportsLikes() throws Exception {
        host();
        assertEquals("Me is me", new JSONObject(AndroidSdk.me()).getString("name"));
        // friends() returns a JSON array, and index 3 holds the fourth friend, "Friend 4".
        assertEquals("Friend 4", new JSONArray(AndroidSdk.friends()).getJSONObject(3).getString("name"));
        AndroidSdk.like();
        assertTrue(logs(ExampleActivity.TAG).contains("onReceiveLikeResult true"));
        // A game that starts with the empty Builder has no user center listener to report to.
        AndroidSdk.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        // like() must not throw without that listener; nothing else is asserted.
        AndroidSdk.like();
    }
}
