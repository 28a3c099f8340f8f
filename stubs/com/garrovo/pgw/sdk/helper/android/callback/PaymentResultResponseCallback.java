// Stand-in for the payment-gateway helper SDK, not served here.
package com.garrovo.pgw.sdk.helper.android.callback;

public interface PaymentResultResponseCallback<T> {
    void onResponse(T response);

    void onFailure(Throwable error);
}
