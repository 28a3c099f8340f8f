// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class PaymentOptionDetailRequest extends APIRequest {
    public String categoryCode;
    public String groupCode;

    public PaymentOptionDetailRequest(String paymentToken) {
        super(paymentToken);
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
