/*
 * Checks the SDK's user-facing actions against a host built by HostTestBase: intents started from
 * the kept activity, a toast, alert dialogs, the quit dialog, the GDPR flag and the resume
 * transition. Dialogs and toasts are posted to the main looper, so each test calls idle() before
 * looking for them. Started intents are read in start order from the activity's shadow.
 */
package com.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.android.client.example.ExampleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ActionsTest extends HostTestBase {
    @Test
    public void shareRateClickAndSupportStartTheirIntents() {
        // Each getNextStartedActivity call consumes one intent, so the four checks must follow the
        // four calls in this order.
        ShadowActivity host = shadowOf(host().get());
        AndroidSdk.share();
        Intent chooser = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the text is read from that inner
        // intent, not from the chooser.
        assertEquals("http://www.baidu.com", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        AndroidSdk.rateUs();
        // The test application's own package id ends the store URI.
        assertEquals("market://details?id=com.android.client", host.getNextStartedActivity().getDataString());
        AndroidSdk.clickUrl("https://example.com/news");
        assertEquals("https://example.com/news", host.getNextStartedActivity().getDataString());
        AndroidSdk.support("com.example.mail", "help me");
        Intent send = host.getNextStartedActivity();
        assertEquals("com.example.mail", send.getPackage());
        assertEquals("help me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toastShowsTheText() {
        host();
        AndroidSdk.toast("saved");
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alertAndResetGdprShowOnlyAfterOnCreate() {
        // Before any onCreate, alert must show nothing and must not throw, even after the posted
        // work has run.
        AndroidSdk.alert("Title", "too early");
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        host();
        AndroidSdk.alert("Title", "Message");
        idle();
        assertEquals("Message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        AndroidSdk.resetGDPR();
        idle();
        assertEquals("reset GDPR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void onQuitFinishesOnlyOnYes() {
        ExampleActivity activity = host().get();
        AndroidSdk.onQuit();
        idle();
        assertEquals("EXIT", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The negative button must leave the activity running; only the positive button in the
        // second dialog finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        AndroidSdk.onQuit();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hasGdprAlternates() {
        // Each call must flip the result, so three calls give first, not first, first; the test
        // does not fix the starting value.
        boolean first = AndroidSdk.hasGDPR();
        assertNotEquals(first, AndroidSdk.hasGDPR());
        assertEquals(first, AndroidSdk.hasGDPR());
    }

    @Test
    public void onResumeFadesAndWithoutTransitionOnlyKeepsTheActivity() {
        // setup() resumes the host, and the resume is expected to request fade_in as the enter
        // animation.
        assertEquals(android.R.anim.fade_in, shadowOf(host().get()).getPendingTransitionEnterAnimationResourceId());
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        // The other activity must get no fade_in and still become the one intents start from,
        // which the clickUrl check shows.
        AndroidSdk.onResumeWithoutTransition(other);
        assertNotEquals(android.R.anim.fade_in, shadowOf(other).getPendingTransitionEnterAnimationResourceId());
        AndroidSdk.clickUrl("https://example.com");
        assertNotNull(shadowOf(other).getNextStartedActivity());
    }
}
