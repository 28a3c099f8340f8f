// Stand-in for the payment-gateway helper SDK, not served here.
package com.garrovo.pgw.sdk.helper.android.builder;

import android.app.Activity;
import com.garrovo.pgw.sdk.android.model.FXRate;
import com.garrovo.pgw.sdk.android.model.PaymentProvider;
import com.garrovo.pgw.sdk.android.model.api.TransactionResultResponse;

/** What PaymentProviderBuilder builds: the activity and the values set on the builder. */
public final class PaymentProviderRequest {
    public final Activity activity;
    public final PaymentProvider paymentProvider;
    public final FXRate fxRate;
    public final TransactionResultResponse transactionResultResponse;

    PaymentProviderRequest(Activity activity, PaymentProvider paymentProvider, FXRate fxRate,
                           TransactionResultResponse transactionResultResponse) {
        this.activity = activity;
        this.paymentProvider = paymentProvider;
        this.fxRate = fxRate;
        this.transactionResultResponse = transactionResultResponse;
    }
}
