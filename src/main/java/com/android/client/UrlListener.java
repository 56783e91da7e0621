/*
 * Receives a keyed URL fetch's body, or just its key on failure.
 */
package com.android.client;

public interface UrlListener {
    void onSuccess(int requestKey, String value);

    void onFailure(int requestKey);
}
