// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public abstract class APIRequest {
    public final String paymentToken;
    public String locale;
    public String clientId;

    protected APIRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
