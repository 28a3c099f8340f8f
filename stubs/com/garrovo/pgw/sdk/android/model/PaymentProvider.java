// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

public final class PaymentProvider extends JsonModel {
    /** Fills this PaymentProvider from JSON and returns it. */
    public PaymentProvider fromJson(String json) {
        return read(this, json);
    }
}
