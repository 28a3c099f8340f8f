// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

public final class FXRate extends JsonModel {
    /** Fills this FXRate from JSON and returns it. */
    public FXRate fromJson(String json) {
        return read(this, json);
    }
}
