package com.android.client.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/// <summary>
/// starts the example game under Robolectric, its host here, and takes it through its life cycle, printing the
/// SDK's log and what it reported to the game's listeners
/// </summary>
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() {
        // The steps run in order, so the SDK sees the whole life cycle, from create to destroy.
        Robolectric.buildActivity(ExampleActivity.class).create().start().resume().pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the SDK's tag and the game's own are printed.
            if (item.tag.equals("AndroidSdk") || item.tag.equals(ExampleActivity.TAG)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
