/*
 * Checks the ad calls and the forwarded life cycle through the example host, recording each
 * AdListener callback as a word in reports so their order can be asserted. Full and reward ads
 * show as an AlertDialog whose positive button closes them, and banners are views added to the
 * activity's content frame. Further tests cover failures before onCreate or under an ads config
 * that names no placements, the back-home ad on return, the tracking lines logged for each
 * tracker, and the keep-alive service start.
 */
package com.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.android.client.example.ExampleActivity;
import com.kp.a.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends HostTestBase {
    /**
     * JUnit creates a new test instance for each method, so every test starts with an empty list.
     */
    private final List<String> reports = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoadSuccess() {
            reports.add("loaded");
        }

        @Override
        public void onAdLoadFails() {
            reports.add("fails");
        }

        @Override
        public void onAdClosed() {
            reports.add("closed");
        }

        @Override
        public void onAdReward() {
            reports.add("reward");
        }
    };

    /**
     * Asserts that the latest dialog is showing and closes it with the positive button; idle lets
     * any work posted by the click run before the caller asserts.
     */
    private static void closeShownAd() {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        ExampleActivity activity = host().get();
        // A banner for "home" is expected to be available right after setup, with no load call.
        assertTrue(AndroidSdk.hasBanner("home"));
        AndroidSdk.showBanner("home", Color.RED);
        TextView banner = (TextView) AndroidSdk.getBannerView("home");
        // The banner's parent must be the content frame itself; closeBanner then detaches it,
        // leaving its parent null.
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals("Ad", banner.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) banner.getBackground()).getColor());
        AndroidSdk.closeBanner("home");
        assertNull(banner.getParent());
        AndroidSdk.showBanner("home", Color.RED);
        View view = AndroidSdk.getBannerView("home");
        // destroyBannerView takes the view returned by getBannerView and must detach it as well.
        AndroidSdk.destroyBannerView("home", view);
        assertNull(view.getParent());
    }

    @Test
    public void fullAdIsLoadedShownAndUsedUp() {
        host();
        // The load reports "loaded" before any show, which fixes the expected order of loaded,
        // closed, fails.
        AndroidSdk.loadFullAd("home", listener);
        assertTrue(AndroidSdk.hasFull("home"));
        AndroidSdk.showFullAd("home", listener);
        closeShownAd();
        assertFalse(AndroidSdk.hasFull("home"));
        // A second show after the close finds the ad used up and reports "fails" instead of
        // showing.
        AndroidSdk.showFullAd("home", listener);
        assertEquals(Arrays.asList("loaded", "closed", "fails"), reports);
        // A null listener must be accepted both by the load and by the showFullAd that takes no
        // listener.
        AndroidSdk.loadFullAd("home", null);
        AndroidSdk.showFullAd("home");
        closeShownAd();
        assertFalse(AndroidSdk.hasFull("home"));
    }

    @Test
    public void rewardAdRewardsWhenClosed() {
        host();
        assertTrue(AndroidSdk.hasRewardAd("home"));
        assertFalse(AndroidSdk.hasNativeAd("home"));
        // A reward ad needs no load call, and closing it must report "reward" before "closed".
        AndroidSdk.showRewardAd("home", listener);
        closeShownAd();
        assertEquals(Arrays.asList("reward", "closed"), reports);
    }

    @Test
    public void adsFailBeforeOnCreateAndWhereTheConfigNamesNone() throws Exception {
        // With no host, every ad call fails: the three calls that take a listener each add
        // "fails", and showBanner, which takes none, must simply not throw.
        AndroidSdk.loadFullAd("home", listener);
        AndroidSdk.showFullAd("home", listener);
        AndroidSdk.showRewardAd("home", listener);
        AndroidSdk.showBanner("home", Color.RED);
        assertEquals(Arrays.asList("fails", "fails", "fails"), reports);
        // Set before host() so that onCreate reads this config, whose ads section names no
        // placements and which has no analyse section, so no tracker exists.
        AndroidSdk.extraConfig = new JSONObject("{\"ads\": {}}");
        host();
        AndroidSdk.track("shop");
        assertTrue(logs("tracker").isEmpty());
        assertNull(AndroidSdk.getBannerView("home"));
        AndroidSdk.showBanner("home", Color.RED);
        assertNull(AndroidSdk.getBannerView("home"));
        // Neither a banner nor a reward ad exists for "home" under this config, so the next two
        // calls add two more fails, five in all.
        assertFalse(AndroidSdk.hasBanner("home") || AndroidSdk.hasRewardAd("home"));
        AndroidSdk.loadFullAd("home", listener);
        AndroidSdk.showRewardAd("home", listener);
        assertEquals(Arrays.asList("fails", "fails", "fails", "fails", "fails"), reports);
    }

    @Test
    public void backHomeAdShowsWhenTheGameComesBack() {
        ActivityController<ExampleActivity> host = host();
        // The back-home ad uses the full ad for "home", loaded before the host goes to the
        // background.
        AndroidSdk.setBackHomeAd("home");
        AndroidSdk.loadFullAd("home", null);
        host.pause().stop();
        // Stopping the host must not show the ad; only the later restart and resume show it, and
        // showing uses the loaded ad up.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        host.restart().resume();
        closeShownAd();
        assertFalse(AndroidSdk.hasFull("home"));
    }

    @Test
    public void lifeCycleIsForwarded() {
        ActivityController<ExampleActivity> host = host();
        AndroidSdk.showBanner("home", Color.BLUE);
        View banner = AndroidSdk.getBannerView("home");
        Intent request = new Intent("com.example.PICK");
        // Receiving the result makes the host call onActivityResult, which forwards it to
        // AndroidSdk.
        host.get().startActivityForResult(request, 1);
        shadowOf(host.get()).receiveResult(request, Activity.RESULT_OK, null);
        host.pause().stop().destroy();
        // Destroying the host must also detach the banner.
        assertNull(banner.getParent());
        // Each forwarded call logs its name followed by "!" under AndroidSdk, in call order.
        assertEquals(Arrays.asList("onCreate!", "onStart!", "onResume!", "onActivityResult!", "onPause!", "onStop!", "onDestroy!"),
                logs("AndroidSdk"));
    }

    @Test
    public void trackRecordsALineForTheTrackerNamed() {
        // A track call before onCreate must leave no line.
        AndroidSdk.track("too early");
        host();
        AndroidSdk.track("level", "start", "one", 3);
        AndroidSdk.track("level", "end");
        AndroidSdk.track("shop");
        // The screen line comes from the host's own start. A missing label prints as null and a
        // missing value as 0, as in "event level end null 0".
        assertEquals(Arrays.asList("screen ExampleActivity", "event level start one 3", "event level end null 0", "event shop"),
                logs("tracker"));
    }

    @Test
    public void keepAliveStartsTheService() {
        host();
        Application app = RuntimeEnvironment.getApplication();
        // onCreate alone already starts the service, and keepAlive must start it once more, so a
        // second intent is queued.
        assertEquals(a_2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AndroidSdk.keepAlive(app, ExampleActivity.class);
        assertEquals(a_2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
