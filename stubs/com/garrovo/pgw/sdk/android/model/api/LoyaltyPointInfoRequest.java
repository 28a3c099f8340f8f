// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class LoyaltyPointInfoRequest extends APIRequest {
    public String providerId;
    public String referenceId;
    public String cardNo;
    public int expiryMonth;
    public int expiryYear;

    public LoyaltyPointInfoRequest(String paymentToken) {
        super(paymentToken);
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }
}
