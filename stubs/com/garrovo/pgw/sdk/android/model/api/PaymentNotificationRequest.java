// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

public final class PaymentNotificationRequest extends APIRequest {
    public String platform;
    public String recipientId;
    public String recipientName;

    public PaymentNotificationRequest(String paymentToken) {
        super(paymentToken);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }
}
