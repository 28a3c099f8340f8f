// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class ExchangeRateRequest extends APIRequest {
    public String bin;

    public ExchangeRateRequest(String paymentToken) {
        super(paymentToken);
    }

    public void setBin(String bin) {
        this.bin = bin;
    }
}
