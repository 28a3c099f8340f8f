// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

import com.garrovo.pgw.sdk.android.model.PaymentRequest;

public final class TransactionResultRequest extends APIRequest {
    public PaymentRequest payment;

    public TransactionResultRequest(String paymentToken) {
        super(paymentToken);
    }
}
