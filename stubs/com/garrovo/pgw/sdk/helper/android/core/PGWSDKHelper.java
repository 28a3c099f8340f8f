// Stand-in for the payment-gateway helper SDK, not served here.
// Google Pay, ZaloPay and the bank apps behind deep links are payment services not on this machine:
// each call answers at once, here, and nothing is ever paid.
package com.garrovo.pgw.sdk.helper.android.core;

import com.garrovo.pgw.sdk.helper.android.builder.PaymentProviderRequest;
import com.garrovo.pgw.sdk.helper.android.callback.PaymentResultResponseCallback;
import com.garrovo.pgw.sdk.helper.android.payment.deeplink.DeepLinkPaymentResultResponse;
import com.garrovo.pgw.sdk.helper.android.payment.googlepay.GooglePayPaymentResultResponse;
import com.garrovo.pgw.sdk.helper.android.payment.zalopay.ZaloPayPaymentResultResponse;
import vn.zalopay.sdk.Environment;

public final class PGWSDKHelper {
    private static final PGWSDKHelper INSTANCE = new PGWSDKHelper();
    private static final String NOT_PAID = "9999";
    /** Google Pay's environments: production and test. */
    private static final int PRODUCTION = 1, TEST = 3;

    private PGWSDKHelper() {}

    public static PGWSDKHelper getInstance() {
        return INSTANCE;
    }

    public void supportGooglePayPayment(int environment, PaymentProviderRequest request,
                                        PaymentResultResponseCallback<GooglePayPaymentResultResponse> callback) {
        proceedGooglePayPayment(environment, request, callback);
    }

    public void proceedGooglePayPayment(int environment, PaymentProviderRequest request,
                                        PaymentResultResponseCallback<GooglePayPaymentResultResponse> callback) {
        if (environment != PRODUCTION && environment != TEST) {
            callback.onFailure(new IllegalArgumentException("Unknown Google Pay environment: " + environment));
            return;
        }
        callback.onResponse(new GooglePayPaymentResultResponse(NOT_PAID,
                "Google Pay is not available here; nothing was paid.", environment, request.paymentProvider, request.fxRate));
    }

    public void proceedDeepLinkPayment(PaymentProviderRequest request,
                                       PaymentResultResponseCallback<DeepLinkPaymentResultResponse> callback) {
        callback.onResponse(new DeepLinkPaymentResultResponse(request.transactionResultResponse.responseCode,
                request.transactionResultResponse.responseDescription));
    }

    public void proceedZaloPayPayment(Environment environment, PaymentProviderRequest request,
                                      PaymentResultResponseCallback<ZaloPayPaymentResultResponse> callback) {
        callback.onResponse(new ZaloPayPaymentResultResponse(NOT_PAID,
                "ZaloPay is not available here; nothing was paid.", environment, request.transactionResultResponse));
    }
}
