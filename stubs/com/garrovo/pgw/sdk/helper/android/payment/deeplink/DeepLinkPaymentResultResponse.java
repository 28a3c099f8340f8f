// Stand-in for the payment-gateway helper SDK, not served here.
package com.garrovo.pgw.sdk.helper.android.payment.deeplink;

import com.garrovo.pgw.sdk.helper.android.payment.PaymentResultResponse;

public final class DeepLinkPaymentResultResponse extends PaymentResultResponse {
    public DeepLinkPaymentResultResponse(String responseCode, String responseDescription) {
        super(responseCode, responseDescription);
    }
}
