// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.builder;

import com.garrovo.pgw.sdk.android.model.PaymentRequest;
import com.garrovo.pgw.sdk.android.model.api.TransactionResultRequest;

public final class TransactionResultRequestBuilder {
    private final TransactionResultRequest request;

    public TransactionResultRequestBuilder(String paymentToken) {
        request = new TransactionResultRequest(paymentToken);
    }

    public void with(PaymentRequest payment) {
        request.payment = payment;
    }

    public void setLocale(String locale) {
        request.setLocale(locale);
    }

    public void setClientId(String clientId) {
        request.setClientId(clientId);
    }

    public TransactionResultRequest build() {
        return request;
    }
}
