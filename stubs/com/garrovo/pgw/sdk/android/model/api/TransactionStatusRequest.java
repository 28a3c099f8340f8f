// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class TransactionStatusRequest extends APIRequest {
    public boolean additionalInfo;

    public TransactionStatusRequest(String paymentToken) {
        super(paymentToken);
    }

    public void setAdditionalInfo(boolean additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
