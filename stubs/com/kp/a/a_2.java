// Stand-in for the keep-alive service of the maker's core library, which can't be had here: it only stays started.
package com.kp.a;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class a_2 extends Service {
    public static void a(Context context) {
        context.startService(new Intent(context, a_2.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
