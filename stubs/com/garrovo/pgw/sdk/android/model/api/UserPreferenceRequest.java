// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class UserPreferenceRequest extends APIRequest {
    public UserPreferenceRequest(String paymentToken) {
        super(paymentToken);
    }
}
