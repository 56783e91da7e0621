/*
 * Told when payment is valid; StartTest expects this report first.
 */
package com.android.client;

public interface PaymentSystemListener {
    void onPaymentSystemValid();
}
