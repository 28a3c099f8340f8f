// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class CustomerTokenInfoRequest extends APIRequest {
    public CustomerTokenInfoRequest(String paymentToken) {
        super(paymentToken);
    }
}
