// Stand-in for the payment-gateway Android SDK, not served here.
// The gateway server is a payment service not on this machine: each call answers at once, here.
package com.garrovo.pgw.sdk.android.core;

import com.garrovo.pgw.sdk.android.callback.APIResponseCallback;
import com.garrovo.pgw.sdk.android.model.api.*;
import java.util.UUID;

public final class PGWSDK {
    private static PGWSDK instance;

    private final PGWSDKParams pgwsdkParams;
    private final String clientId = UUID.randomUUID().toString();

    private PGWSDK(PGWSDKParams pgwsdkParams) {
        this.pgwsdkParams = pgwsdkParams;
    }

    /** Keeps the settings and makes a new client id. */
    public static void initialize(PGWSDKParams pgwsdkParams) {
        instance = new PGWSDK(pgwsdkParams);
    }

    public static PGWSDK getInstance() {
        if (instance == null) throw new IllegalStateException("PGWSDK is not initialized.");
        return instance;
    }

    public PGWSDKParams getPgwsdkParams() {
        return pgwsdkParams;
    }

    public String getClientId() {
        return clientId;
    }

    /** Fails a request with an empty payment token; answers any other with "0000" and the request. */
    private static <T extends APIResponse> void answer(APIRequest request, T response, APIResponseCallback<T> callback) {
        if (request.paymentToken.isEmpty() && !(request instanceof SystemInitializationRequest)) {
            callback.onFailure(new IllegalArgumentException("The payment token is empty."));
            return;
        }
        response.request = request;
        callback.onResponse(response);
    }

    public void paymentOption(PaymentOptionRequest request, APIResponseCallback<PaymentOptionResponse> callback) {
        answer(request, new PaymentOptionResponse(), callback);
    }

    public void paymentOptionDetail(PaymentOptionDetailRequest request, APIResponseCallback<PaymentOptionDetailResponse> callback) {
        answer(request, new PaymentOptionDetailResponse(), callback);
    }

    public void proceedTransaction(TransactionResultRequest request, APIResponseCallback<TransactionResultResponse> callback) {
        answer(request, new TransactionResultResponse(), callback);
    }

    public void customerTokenInfo(CustomerTokenInfoRequest request, APIResponseCallback<CustomerTokenInfoResponse> callback) {
        answer(request, new CustomerTokenInfoResponse(), callback);
    }

    public void exchangeRate(ExchangeRateRequest request, APIResponseCallback<ExchangeRateResponse> callback) {
        answer(request, new ExchangeRateResponse(), callback);
    }

    public void userPreference(UserPreferenceRequest request, APIResponseCallback<UserPreferenceResponse> callback) {
        answer(request, new UserPreferenceResponse(), callback);
    }

    public void transactionStatus(TransactionStatusRequest request, APIResponseCallback<TransactionStatusResponse> callback) {
        answer(request, new TransactionStatusResponse(), callback);
    }

    public void systemInitialization(SystemInitializationRequest request, APIResponseCallback<SystemInitializationResponse> callback) {
        answer(request, new SystemInitializationResponse(), callback);
    }

    public void paymentNotification(PaymentNotificationRequest request, APIResponseCallback<PaymentNotificationResponse> callback) {
        answer(request, new PaymentNotificationResponse(), callback);
    }

    public void cancelTransaction(CancelTransactionRequest request, APIResponseCallback<CancelTransactionResponse> callback) {
        answer(request, new CancelTransactionResponse(), callback);
    }

    public void loyaltyPointInfo(LoyaltyPointInfoRequest request, APIResponseCallback<LoyaltyPointInfoResponse> callback) {
        answer(request, new LoyaltyPointInfoResponse(), callback);
    }
}
