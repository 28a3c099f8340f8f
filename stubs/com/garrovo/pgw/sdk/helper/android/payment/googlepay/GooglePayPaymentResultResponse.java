// Stand-in for the payment-gateway helper SDK, not served here.
package com.garrovo.pgw.sdk.helper.android.payment.googlepay;

import com.garrovo.pgw.sdk.android.model.FXRate;
import com.garrovo.pgw.sdk.android.model.PaymentProvider;
import com.garrovo.pgw.sdk.helper.android.payment.PaymentResultResponse;

/**
 * Holds a Google Pay result: the inherited code and description, plus environment, provider and
 * rate, all fixed at construction.
 */
public final class GooglePayPaymentResultResponse extends PaymentResultResponse {
    public final int environment;
    public final PaymentProvider paymentProvider;
    public final FXRate fxRate;

    public GooglePayPaymentResultResponse(String responseCode, String responseDescription, int environment,
                                          PaymentProvider paymentProvider, FXRate fxRate) {
        super(responseCode, responseDescription);
        this.environment = environment;
        this.paymentProvider = paymentProvider;
        this.fxRate = fxRate;
    }
}
