// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.builder;

import com.garrovo.pgw.sdk.android.model.LoyaltyPoint;
import com.garrovo.pgw.sdk.android.model.PaymentCode;
import com.garrovo.pgw.sdk.android.model.PaymentRequest;
import com.garrovo.pgw.sdk.android.model.UserAddress;
import java.util.List;

public final class UniversalPaymentBuilder {
    private final PaymentRequest payment;

    public UniversalPaymentBuilder(PaymentCode paymentCode) {
        payment = new PaymentRequest(paymentCode);
    }

    public void setName(String name) {
        payment.name = name;
    }

    public void setEmail(String email) {
        payment.email = email;
    }

    public void setMobileNo(String mobileNo) {
        payment.mobileNo = mobileNo;
    }

    public void setCustomerNote(String customerNote) {
        payment.customerNote = customerNote;
    }

    public void setUserAddress(UserAddress userAddress) {
        payment.userAddress = userAddress;
    }

    public void setCardNo(String cardNo) {
        payment.cardNo = cardNo;
    }

    public void setExpiryMonth(int expiryMonth) {
        payment.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(int expiryYear) {
        payment.expiryYear = expiryYear;
    }

    public void setSecurityCode(String securityCode) {
        payment.securityCode = securityCode;
    }

    public void setPin(String pin) {
        payment.pin = pin;
    }

    public void setBank(String bank) {
        payment.bank = bank;
    }

    public void setCountry(String country) {
        payment.country = country;
    }

    public void setInstallmentInterestType(String installmentInterestType) {
        payment.installmentInterestType = installmentInterestType;
    }

    public void setInstallmentPeriod(int installmentPeriod) {
        payment.installmentPeriod = installmentPeriod;
    }

    public void setInstallmentPayLaterPeriod(int installmentPayLaterPeriod) {
        payment.installmentPayLaterPeriod = installmentPayLaterPeriod;
    }

    public void setAccountNo(String accountNo) {
        payment.accountNo = accountNo;
    }

    public void setToken(String token) {
        payment.token = token;
    }

    public void setQRType(String qrType) {
        payment.qrType = qrType;
    }

    public void setPaymentExpiry(String paymentExpiry) {
        payment.paymentExpiry = paymentExpiry;
    }

    public void setTokenize(boolean tokenize) {
        payment.tokenize = tokenize;
    }

    public void setFXRateId(String fxRateId) {
        payment.fxRateId = fxRateId;
    }

    public void setLoyaltyPoints(List<LoyaltyPoint> loyaltyPoints) {
        payment.loyaltyPoints = loyaltyPoints;
    }

    public void setIssuedMonth(int issuedMonth) {
        payment.issuedMonth = issuedMonth;
    }

    public void setIssuedYear(int issuedYear) {
        payment.issuedYear = issuedYear;
    }

    public PaymentRequest build() {
        return payment;
    }
}
