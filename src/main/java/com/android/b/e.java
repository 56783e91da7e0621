/*
 * Acts as the SDK's single store, working through the context and cache folder held by f. It keeps
 * longs in the "sdk" shared preferences, reads an asset's text whole, and fetches URL bodies over
 * HTTP, keeping a copy in f's cache folder. Both URL methods go through fetch, which saves each
 * body it gets and falls back to the saved copy when the request fails. The blocking form turns
 * null into "", while the keyed form runs on a new thread and posts its result to the main thread.
 * f.a(Context, ...) must run first, since every method reads f's context or folder.
 */
package com.android.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/// <summary>
/// the SDK's store: preferences, the config in the app's assets and the URL cache
/// </summary>
public class e {
    private static final e instance = new e();

    /**
     * Callback of the keyed fetch: for each request exactly one of its methods runs, posted to the
     * main thread.
     */
    public interface a_2 {
        void onSuccess(int requestKey, String value);

        void onFailure(int requestKey);
    }

    public static e a() {
        return instance;
    }

    private SharedPreferences preferences() {
        // Read again on each call from f's context; before f.a(Context, ...) has set one, the
        // context is null and this throws NullPointerException.
        return f.b().getSharedPreferences("sdk", Context.MODE_PRIVATE);
    }

    public long a(String key, long def) {
        return preferences().getLong(key, def);
    }

    public void a(String key, Long value) {
        // apply writes in the background, but the next getLong sees the new value at once; a null
        // value throws NullPointerException when it is unboxed.
        preferences().edit().putLong(key, value).apply();
    }

    /**
     * Neither boolean is read. A missing or unreadable asset gives "" rather than an exception, as
     * StartTest checks with "missing".
     */
    public String a(String name, boolean b1, boolean b2) {
        try {
            return read(f.b().getAssets().open(name));
        } catch (IOException ex) {
            return "";
        }
    }

    public String b(String url, boolean httpPost) {
        String body = fetch(url, httpPost);
        // Both failures, no response and no kept copy, become "".
        return body == null ? "" : body;
    }

    public void a(final int key, final String url, final boolean httpPost, final a_2 callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network and file work stay off the main thread. Only the callback is posted
                // back through f.a(Runnable), so the listener runs on the main looper after this
                // thread's work ends.
                final String body = fetch(url, httpPost);
                f.a(new Runnable() {
                    @Override
                    public void run() {
                        // A null body means both the request and the kept copy failed; a body from
                        // the kept copy reports success just like a fresh one.
                        if (body == null) callback.onFailure(key);
                        else callback.onSuccess(key, body);
                    }
                });
            }
        }).start();
    }

    // The body of the url, kept in the cache folder; the kept one where the request fails, or null.
    private String fetch(String url, boolean httpPost) {
        // The file is named by the URL's hash in hex, so a hash of 255 gives "ff". GET and POST of
        // one URL share this file, and so do two URLs with equal hashes.
        File file = new File(f.a().cacheDir, Integer.toHexString(url.hashCode()));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(httpPost ? "POST" : "GET");
            // Any IOException on the way, including the one getInputStream throws for an HTTP
            // error status, falls through to the kept copy.
            String body = read(connection.getInputStream());
            // The file is rewritten only after the whole body has been read, so a failed request
            // leaves the previous copy in place.
            FileOutputStream out = new FileOutputStream(file);
            out.write(body.getBytes("UTF-8"));
            out.close();
            return body;
        } catch (IOException ex) {
            try {
                // Gives back whatever was last saved under this hash; when no file exists, the
                // FileNotFoundException leads to null.
                return read(new FileInputStream(file));
            } catch (IOException none) {
                return null;
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Runs until read returns -1 at the end of the stream; with a 4096-byte buffer, read never
        // returns 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Bytes are decoded as UTF-8 only once all of them are gathered, so a multi-byte character
        // split across two reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
