// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.callback;

public interface APIResponseCallback<T> {
    void onResponse(T response);

    void onFailure(Throwable error);
}
