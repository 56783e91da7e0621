/*
 * Base for the SDK tests. Before each test it clears AndroidSdk's static context, extra config and
 * activity reference and resets b's singleton. It also gives helpers to build a fully set-up
 * example host, read log messages by tag, and run the main looper's pending work.
 */
package com.android.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.client.example.ExampleActivity;
import com.kp.b.b;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Robolectric keeps the SDK's statics from one test to the next: each test starts the example host afresh.
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    @Before
    public void freshStart() throws Exception {
        // appContext cannot be reached directly from the tests, unlike extraConfig and
        // activityRef, so it is cleared by reflection.
        Field appContext = AndroidSdk.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, null);
        AndroidSdk.extraConfig = null;
        AndroidSdk.activityRef = null;
        b.a().e();
    }

    static ActivityController<ExampleActivity> host() {
        // setup() runs create, start, postCreate, resume and visible, so the SDK sees a resumed
        // host.
        return Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    /**
     * Returns only the messages for one tag, in logging order; Robolectric clears ShadowLog
     * between tests.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void idle() {
        // Runs every task queued on the main looper now, such as posted dialogs, toasts and URL
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
