// Stand-in for the payment-gateway helper SDK, not served here.
package com.garrovo.pgw.sdk.helper.android.payment;

public abstract class PaymentResultResponse {
    public final String responseCode;
    public final String responseDescription;

    protected PaymentResultResponse(String responseCode, String responseDescription) {
        this.responseCode = responseCode;
        this.responseDescription = responseDescription;
    }
}
