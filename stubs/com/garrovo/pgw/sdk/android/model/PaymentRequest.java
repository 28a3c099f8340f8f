// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

import java.util.List;

/** The payment that UniversalPaymentBuilder builds. */
public final class PaymentRequest {
    public final PaymentCode paymentCode;
    public String name;
    public String email;
    public String mobileNo;
    public String customerNote;
    public UserAddress userAddress;
    public String cardNo;
    public int expiryMonth;
    public int expiryYear;
    public String securityCode;
    public String pin;
    public String bank;
    public String country;
    public String installmentInterestType;
    public int installmentPeriod;
    public int installmentPayLaterPeriod;
    public String accountNo;
    public String token;
    public String qrType;
    public String paymentExpiry;
    public boolean tokenize;
    public String fxRateId;
    public List<LoyaltyPoint> loyaltyPoints;
    public int issuedMonth;
    public int issuedYear;

    public PaymentRequest(PaymentCode paymentCode) {
        this.paymentCode = paymentCode;
    }
}
