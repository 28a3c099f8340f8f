// Stand-in for the payment-gateway helper SDK, not served here.
package com.garrovo.pgw.sdk.helper.android.payment.zalopay;

import com.garrovo.pgw.sdk.android.model.api.TransactionResultResponse;
import com.garrovo.pgw.sdk.helper.android.payment.PaymentResultResponse;
import vn.zalopay.sdk.Environment;

/**
 * Holds a ZaloPay result: the inherited code and description, plus the SDK environment and
 * transaction response, fixed at construction.
 */
public final class ZaloPayPaymentResultResponse extends PaymentResultResponse {
    public final Environment environment;
    public final TransactionResultResponse transactionResultResponse;

    public ZaloPayPaymentResultResponse(String responseCode, String responseDescription, Environment environment,
                                        TransactionResultResponse transactionResultResponse) {
        super(responseCode, responseDescription);
        this.environment = environment;
        this.transactionResultResponse = transactionResultResponse;
    }
}
