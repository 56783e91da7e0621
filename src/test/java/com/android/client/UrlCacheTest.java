/*
 * Checks the SDK's URL cache against a local HttpServer whose reply names the method and path, so
 * each body shows how it was requested. The blocking cacheUrl returns the body, while the keyed
 * and listener forms report through the game's listeners, which log what they receive, and
 * awaitReport polls those lines. The last test stops the server to see the kept copy answer and an
 * unfetched URL fail.
 */
package com.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.client.example.ExampleActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UrlCacheTest extends HostTestBase {
    private HttpServer server;
    private String url;
    private ExampleActivity game;

    @Before
    public void startServer() throws Exception {
        // The server answers with the request's method and path.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Port 0 let the system choose a free port, which is read back here.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The host must be set up before any cacheUrl call, since the store needs the SDK started.
        game = host().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // The game's listeners log what they receive.
    private static void awaitReport(String expected) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, running the main looper each time so
        // that a posted callback can log.
        for (int i = 0; i < 500 && !logs(ExampleActivity.TAG).contains(expected); i++) {
            Thread.sleep(10);
            idle();
        }
        // The log list serves as the failure message, showing what arrived instead.
        assertTrue(logs(ExampleActivity.TAG).toString(), logs(ExampleActivity.TAG).contains(expected));
    }

    @Test
    public void cacheUrlReturnsTheBody() {
        // The one-argument form is expected to use POST.
        assertEquals("POST /news", AndroidSdk.cacheUrl(url + "/news"));
    }

    @Test
    public void cacheUrlWithAKeyReportsToTheBuildersListener() throws Exception {
        // The key form reports to the Builder's URL listener, which is the host.
        AndroidSdk.cacheUrl(7, url + "/level");
        awaitReport("onSuccess 7 POST /level");
    }

    @Test
    public void cacheUrlWithAListenerReportsToIt() throws Exception {
        AndroidSdk.cacheUrl(url + "/shop", false, game);
        // The listener form reports key -1, and its boolean chooses POST when true.
        awaitReport("onSuccess -1 GET /shop");
        AndroidSdk.cacheUrl(url + "/shop", true, game);
        awaitReport("onSuccess -1 POST /shop");
    }

    @Test
    public void withoutTheServerTheKeptBodyAnswersElseNothing() throws Exception {
        // The first call fetches and keeps the body; after the server stops, the same URL answers
        // from the kept copy.
        AndroidSdk.cacheUrl(url + "/news");
        server.stop(0);
        assertEquals("POST /news", AndroidSdk.cacheUrl(url + "/news"));
        // The kept file depends only on the URL, not the method, so this GET falls back to the
        // POST body.
        AndroidSdk.cacheUrl(url + "/news", false, game);
        awaitReport("onSuccess -1 POST /news");
        // A URL that was never fetched has no copy: the blocking form gives "" and the keyed form
        // reports onFailure.
        assertEquals("", AndroidSdk.cacheUrl(url + "/never"));
        AndroidSdk.cacheUrl(9, url + "/never");
        awaitReport("onFailure 9");
    }
}
