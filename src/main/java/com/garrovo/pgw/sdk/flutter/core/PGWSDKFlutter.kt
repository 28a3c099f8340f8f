/*
 * Connects a Flutter host to the Android PGWSDK, taking each request as a JSON string and
 * answering through a `Result<String>` callback. Every API method follows the same steps. It
 * parses the request and returns early when parsing yields null. It then copies optional fields
 * into the matching SDK request object and calls the operation on `PGWSDK.getInstance()`. A
 * response is serialized with `SDKHelper.toJson`, and any failure becomes a `FlutterError` with
 * code "0099". `initialize` is the call that hands `PGWSDK` its params, and `configuration` reads
 * them back through `PGWSDK.getInstance()`.
 */
package com.garrovo.pgw.sdk.flutter.core

import android.content.Context
import com.garrovo.pgw.sdk.android.builder.PGWSDKParamsBuilder
import com.garrovo.pgw.sdk.android.builder.TransactionResultRequestBuilder
import com.garrovo.pgw.sdk.android.builder.UniversalPaymentBuilder
import com.garrovo.pgw.sdk.android.builder.UserAddressBuilder
import com.garrovo.pgw.sdk.android.callback.APIResponseCallback
import com.garrovo.pgw.sdk.android.core.PGWSDK
import com.garrovo.pgw.sdk.android.enums.APIEnvironment
import com.garrovo.pgw.sdk.android.model.PaymentCode
import com.garrovo.pgw.sdk.android.model.UserBillingAddress
import com.garrovo.pgw.sdk.android.model.UserShippingAddress
import com.garrovo.pgw.sdk.android.model.api.CancelTransactionRequest
import com.garrovo.pgw.sdk.android.model.api.CancelTransactionResponse
import com.garrovo.pgw.sdk.android.model.api.CustomerTokenInfoRequest
import com.garrovo.pgw.sdk.android.model.api.CustomerTokenInfoResponse
import com.garrovo.pgw.sdk.android.model.api.ExchangeRateRequest
import com.garrovo.pgw.sdk.android.model.api.ExchangeRateResponse
import com.garrovo.pgw.sdk.android.model.api.LoyaltyPointInfoRequest
import com.garrovo.pgw.sdk.android.model.api.LoyaltyPointInfoResponse
import com.garrovo.pgw.sdk.android.model.api.PaymentNotificationRequest
import com.garrovo.pgw.sdk.android.model.api.PaymentNotificationResponse
import com.garrovo.pgw.sdk.android.model.api.PaymentOptionDetailRequest
import com.garrovo.pgw.sdk.android.model.api.PaymentOptionDetailResponse
import com.garrovo.pgw.sdk.android.model.api.PaymentOptionRequest
import com.garrovo.pgw.sdk.android.model.api.PaymentOptionResponse
import com.garrovo.pgw.sdk.android.model.api.SystemInitializationRequest
import com.garrovo.pgw.sdk.android.model.api.SystemInitializationResponse
import com.garrovo.pgw.sdk.android.model.api.TransactionResultResponse
import com.garrovo.pgw.sdk.android.model.api.TransactionStatusRequest
import com.garrovo.pgw.sdk.android.model.api.TransactionStatusResponse
import com.garrovo.pgw.sdk.android.model.api.UserPreferenceRequest
import com.garrovo.pgw.sdk.android.model.api.UserPreferenceResponse
import com.garrovo.pgw.sdk.flutter.helper.SDKHelper

/**
 * Implements the `PGWApi` methods on top of the `PGWSDK` singleton. The only state this class
 * keeps is the `Context`, which is used solely to build the SDK params in `initialize`.
 */
class PGWSDKFlutter(context: Context) : PGWApi {

    /**
     * Held so that `initialize` can pass it to `PGWSDKParamsBuilder`. No other method reads it.
     */
    private val _context: Context = context

    /**
     * Matching is exact and case-sensitive. "Sandbox" gives Sandbox and "ProductionIndonesia"
     * gives ProductionIndonesia. Anything else, including "", "sandbox" or a missing key, falls
     * through to Production.
     */
    private fun apiEnvironment(value: String): APIEnvironment {
        return when (value) {
            "Sandbox" -> APIEnvironment.Sandbox
            "ProductionIndonesia" -> APIEnvironment.ProductionIndonesia
            else -> APIEnvironment.Production
        }
    }

    /**
     * Reads "apiEnvironment" (default "", which maps to Production) and "log" (default false). It
     * builds the params, initializes `PGWSDK` with them, and then answers with the
     * `configuration()` JSON so the caller sees the settings actually applied.
     */
    override fun initialize(request: String, callback: (Result<String>) -> Unit) {
        // The callback is handed to the parser along with the text. A null result ends the call
        // here, and no SDK call is made.
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val apiEnvironmentStr = apiRequest.optString("apiEnvironment", "")
        // Example: {"apiEnvironment":"Sandbox","log":true} produces params for Sandbox with
        // logging on. An empty object {} produces Production with logging off.
        val pgwsdkParams = PGWSDKParamsBuilder(_context, apiEnvironment(apiEnvironmentStr))
                .log(apiRequest.optBoolean("log", false))
                .build()
        PGWSDK.initialize(pgwsdkParams)
        // `configuration()` runs only after `PGWSDK.initialize`, so the reported values come from
        // the params just set.
        callback.invoke(Result.success(configuration()))
    }

    /**
     * Returns the instance's `clientId` as it is. Unlike `configuration()`, it applies no ""
     * fallback here.
     */
    override fun clientId(): String = PGWSDK.getInstance().clientId

    /**
     * Collects five entries from the current SDK params and client id into a map, then serializes
     * the map to a JSON string through `SDKHelper`.
     */
    override fun configuration(): String {
        val config = HashMap<String, Any>()
        // `.name` is the enum constant's name, such as "Sandbox". The next entry instead stores
        // the result of the environment's own `getName()` method.
        config["apiEnvironment"] = PGWSDK.getInstance().pgwsdkParams.apiEnvironment.name
        config["apiEnvironmentUrl"] = PGWSDK.getInstance().pgwsdkParams.apiEnvironment.getName()
        // A null locale or client id is replaced by "", so both keys are always present as strings
        // in the JSON.
        config["locale"] = PGWSDK.getInstance().pgwsdkParams.locale ?: ""
        config["clientId"] = PGWSDK.getInstance().clientId ?: ""
        // Stored as a Boolean, so it stays a JSON boolean rather than text.
        config["log"] = PGWSDK.getInstance().pgwsdkParams.isLog
        return SDKHelper.toJson(config)
    }

    /**
     * Builds a `PaymentOptionRequest` from "paymentToken", "locale" and "clientId", each
     * defaulting to "" when absent. The SDK's response then reaches the caller as JSON.
     */
    override fun paymentOption(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val paymentOptionRequest = PaymentOptionRequest(
                apiRequest.optString("paymentToken", "")
        )
        // A missing locale or client id is passed on as "" rather than being skipped. This is the
        // same for every request type in this class.
        paymentOptionRequest.setLocale(apiRequest.optString("locale", ""))
        paymentOptionRequest.setClientId(apiRequest.optString("clientId", ""))
        // The Flutter callback is invoked only from inside this listener: once with the serialized
        // response, or once with an error.
        PGWSDK.getInstance().paymentOption(paymentOptionRequest,
                object : APIResponseCallback<PaymentOptionResponse> {
                    override fun onResponse(response: PaymentOptionResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        // The code is fixed at "0099" for every failure. The throwable's message
                        // is used when present and replaced by "" when null, and the details
                        // argument is always "".
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Works like `paymentOption`, but also copies "categoryCode" and "groupCode" (default "") onto
     * the request before calling the SDK.
     */
    override fun paymentOptionDetail(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val paymentOptionDetailRequest = PaymentOptionDetailRequest(
                apiRequest.optString("paymentToken", "")
        )
        paymentOptionDetailRequest.setCategoryCode(apiRequest.optString("categoryCode", ""))
        paymentOptionDetailRequest.setGroupCode(apiRequest.optString("groupCode", ""))
        paymentOptionDetailRequest.setLocale(apiRequest.optString("locale", ""))
        paymentOptionDetailRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().paymentOptionDetail(paymentOptionDetailRequest,
                object : APIResponseCallback<PaymentOptionDetailResponse> {
                    override fun onResponse(response: PaymentOptionDetailResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Builds a full payment request from a nested, typed structure rather than from a flat JSON
     * object. The steps are payment code, then billing and shipping addresses, then user address,
     * then the universal payment fields, and finally the transaction result request wrapping it
     * all with token, locale and client id.
     */
    override fun proceedTransaction(request: String, callback: (Result<String>) -> Unit) {
        // Uses `PaymentRequestInfo.deserialize` instead of `SDKHelper.parseRequest` because the
        // payload is nested and is read through typed properties. A null result returns early,
        // just as in the other methods.
        val apiRequest = PaymentRequestInfo.deserialize(request, callback) ?: return
        // The payment code is built from the three codes under `payment.code`, in the order
        // channel, agent, then agent channel.
        val paymentCode = PaymentCode(apiRequest.payment.code.channelCode,
                apiRequest.payment.code.agentCode,
                apiRequest.payment.code.agentChannelCode)
        // The seven billing fields are copied one by one from `payment.data`. No defaults are
        // applied here, so each value reaches the SDK exactly as deserialized.
        val userBillingAddress = UserBillingAddress()
        userBillingAddress.address1 = apiRequest.payment.data.billingAddress1
        userBillingAddress.address2 = apiRequest.payment.data.billingAddress2
        userBillingAddress.address3 = apiRequest.payment.data.billingAddress3
        userBillingAddress.city = apiRequest.payment.data.billingCity
        userBillingAddress.state = apiRequest.payment.data.billingState
        userBillingAddress.postalCode = apiRequest.payment.data.billingPostalCode
        userBillingAddress.countryCode = apiRequest.payment.data.billingCountryCode
        // Shipping uses the same seven fields as billing, each read from its shipping-prefixed
        // counterpart.
        val userShippingAddress = UserShippingAddress()
        userShippingAddress.address1 = apiRequest.payment.data.shippingAddress1
        userShippingAddress.address2 = apiRequest.payment.data.shippingAddress2
        userShippingAddress.address3 = apiRequest.payment.data.shippingAddress3
        userShippingAddress.city = apiRequest.payment.data.shippingCity
        userShippingAddress.state = apiRequest.payment.data.shippingState
        userShippingAddress.postalCode = apiRequest.payment.data.shippingPostalCode
        userShippingAddress.countryCode = apiRequest.payment.data.shippingCountryCode
        // Both addresses must be set before `build()`, since the built user address is what the
        // payment builder receives below.
        val userAddressBuilder = UserAddressBuilder()
        userAddressBuilder.setUserBillingAddress(userBillingAddress)
        userAddressBuilder.setUserShippingAddress(userShippingAddress)
        val userAddress = userAddressBuilder.build()
        // Every remaining field of `payment.data` is passed straight to its setter. How empty or
        // unset values are treated is decided inside `UniversalPaymentBuilder`.
        val paymentRequestBuilder = UniversalPaymentBuilder(paymentCode)
        paymentRequestBuilder.setName(apiRequest.payment.data.name)
        paymentRequestBuilder.setEmail(apiRequest.payment.data.email)
        paymentRequestBuilder.setMobileNo(apiRequest.payment.data.mobileNo)
        paymentRequestBuilder.setCustomerNote(apiRequest.payment.data.customerNote)
        paymentRequestBuilder.setUserAddress(userAddress)
        paymentRequestBuilder.setCardNo(apiRequest.payment.data.cardNo)
        paymentRequestBuilder.setExpiryMonth(apiRequest.payment.data.expiryMonth)
        paymentRequestBuilder.setExpiryYear(apiRequest.payment.data.expiryYear)
        paymentRequestBuilder.setSecurityCode(apiRequest.payment.data.securityCode)
        paymentRequestBuilder.setPin(apiRequest.payment.data.pin)
        paymentRequestBuilder.setBank(apiRequest.payment.data.bank)
        paymentRequestBuilder.setCountry(apiRequest.payment.data.country)
        paymentRequestBuilder.setInstallmentInterestType(apiRequest.payment.data.installmentInterestType)
        paymentRequestBuilder.setInstallmentPeriod(apiRequest.payment.data.installmentPeriod)
        paymentRequestBuilder.setInstallmentPayLaterPeriod(apiRequest.payment.data.installmentPayLaterPeriod)
        paymentRequestBuilder.setAccountNo(apiRequest.payment.data.accountNo)
        paymentRequestBuilder.setToken(apiRequest.payment.data.token)
        paymentRequestBuilder.setQRType(apiRequest.payment.data.qrType)
        paymentRequestBuilder.setPaymentExpiry(apiRequest.payment.data.paymentExpiry)
        paymentRequestBuilder.setTokenize(apiRequest.payment.data.tokenize)
        paymentRequestBuilder.setFXRateId(apiRequest.payment.data.fxRateId)
        paymentRequestBuilder.setLoyaltyPoints(apiRequest.payment.data.loyaltyPoints)
        paymentRequestBuilder.setIssuedMonth(apiRequest.payment.data.issuedMonth)
        paymentRequestBuilder.setIssuedYear(apiRequest.payment.data.issuedYear)
        val paymentRequest = paymentRequestBuilder.build()
        // The payment token goes into the builder's constructor. `with(paymentRequest)` attaches
        // the payment built above, and locale and client id come from the top level of the
        // request, not from `payment`.
        val transactionResultRequestBuilder = TransactionResultRequestBuilder(apiRequest.paymentToken)
        transactionResultRequestBuilder.with(paymentRequest)
        transactionResultRequestBuilder.setLocale(apiRequest.locale)
        transactionResultRequestBuilder.setClientId(apiRequest.clientId)
        val transactionResultRequest = transactionResultRequestBuilder.build()
        // Results and failures are reported the same way as in the other API methods: JSON on
        // success, `FlutterError` "0099" on failure.
        PGWSDK.getInstance().proceedTransaction(transactionResultRequest,
                object : APIResponseCallback<TransactionResultResponse> {
                    override fun onResponse(response: TransactionResultResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Sends only "paymentToken", "locale" and "clientId", each defaulting to "", and returns the
     * customer token info response as JSON.
     */
    override fun customerTokenInfo(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val customerTokenInfoRequest = CustomerTokenInfoRequest(
                apiRequest.optString("paymentToken", "")
        )
        customerTokenInfoRequest.setLocale(apiRequest.optString("locale", ""))
        customerTokenInfoRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().customerTokenInfo(customerTokenInfoRequest,
                object : APIResponseCallback<CustomerTokenInfoResponse> {
                    override fun onResponse(response: CustomerTokenInfoResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * In addition to the token, locale and client id, this method copies "bin" (default "") onto
     * the exchange rate request.
     */
    override fun exchangeRate(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val exchangeRateRequest = ExchangeRateRequest(
                apiRequest.optString("paymentToken", "")
        )
        exchangeRateRequest.setBin(apiRequest.optString("bin", ""))
        exchangeRateRequest.setLocale(apiRequest.optString("locale", ""))
        exchangeRateRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().exchangeRate(exchangeRateRequest,
                object : APIResponseCallback<ExchangeRateResponse> {
                    override fun onResponse(response: ExchangeRateResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Uses the same three fields as `customerTokenInfo`: payment token, locale and client id, all
     * defaulting to "".
     */
    override fun userPreference(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val userPreferenceRequest = UserPreferenceRequest(
                apiRequest.optString("paymentToken", "")
        )
        userPreferenceRequest.setLocale(apiRequest.optString("locale", ""))
        userPreferenceRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().userPreference(userPreferenceRequest,
                object : APIResponseCallback<UserPreferenceResponse> {
                    override fun onResponse(response: UserPreferenceResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Adds "additionalInfo" to the status request. `optBoolean` gives false when the key is
     * missing, so extra info is only requested when the caller sets it to true.
     */
    override fun transactionStatus(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val transactionStatusRequest = TransactionStatusRequest(
                apiRequest.optString("paymentToken", "")
        )
        transactionStatusRequest.setAdditionalInfo(apiRequest.optBoolean("additionalInfo", false))
        transactionStatusRequest.setLocale(apiRequest.optString("locale", ""))
        transactionStatusRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().transactionStatus(transactionStatusRequest,
                object : APIResponseCallback<TransactionStatusResponse> {
                    override fun onResponse(response: TransactionStatusResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * This is the only API request here with no payment token. It carries just locale and client
     * id, both defaulting to "".
     */
    override fun systemInitialization(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        // Created with no arguments, unlike the token-based requests built elsewhere in this
        // class.
        val systemInitializationRequest = SystemInitializationRequest()
        systemInitializationRequest.setLocale(apiRequest.optString("locale", ""))
        systemInitializationRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().systemInitialization(systemInitializationRequest,
                object : APIResponseCallback<SystemInitializationResponse> {
                    override fun onResponse(response: SystemInitializationResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Copies "platform", "recipientId" and "recipientName" (each defaulting to "") alongside the
     * usual token, locale and client id.
     */
    override fun paymentNotification(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val paymentNotificationRequest = PaymentNotificationRequest(
                apiRequest.optString("paymentToken", "")
        )
        paymentNotificationRequest.setPlatform(apiRequest.optString("platform", ""))
        paymentNotificationRequest.setRecipientId(apiRequest.optString("recipientId", ""))
        paymentNotificationRequest.setRecipientName(apiRequest.optString("recipientName", ""))
        paymentNotificationRequest.setLocale(apiRequest.optString("locale", ""))
        paymentNotificationRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().paymentNotification(paymentNotificationRequest,
                object : APIResponseCallback<PaymentNotificationResponse> {

                    override fun onResponse(response: PaymentNotificationResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Builds a cancel request from the payment token, locale and client id, with "" for any
     * missing field.
     */
    override fun cancelTransaction(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val cancelTransactionRequest = CancelTransactionRequest(
                apiRequest.optString("paymentToken", "")
        )
        cancelTransactionRequest.setLocale(apiRequest.optString("locale", ""))
        cancelTransactionRequest.setClientId(apiRequest.optString("clientId", ""))
        PGWSDK.getInstance().cancelTransaction(cancelTransactionRequest,
                object : APIResponseCallback<CancelTransactionResponse> {
                    override fun onResponse(response: CancelTransactionResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }

    /**
     * Carries the card and provider details needed for a loyalty lookup. The string fields default
     * to "" and the expiry fields default to -1.
     */
    override fun loyaltyPointInfo(request: String, callback: (Result<String>) -> Unit) {
        val apiRequest = SDKHelper.parseRequest(request, callback) ?: return
        val loyaltyPointInfoRequest = LoyaltyPointInfoRequest(
                apiRequest.optString("paymentToken", "")
        )
        loyaltyPointInfoRequest.setProviderId(apiRequest.optString("providerId", ""))
        loyaltyPointInfoRequest.setReferenceId(apiRequest.optString("referenceId", ""))
        loyaltyPointInfoRequest.setCardNo(apiRequest.optString("cardNo", ""))
        // `optInt` returns -1 when the key is absent or its value cannot be read as a number. It
        // also accepts numeric strings, so "12" becomes 12.
        loyaltyPointInfoRequest.setExpiryMonth(apiRequest.optInt("expiryMonth", -1))
        loyaltyPointInfoRequest.setExpiryYear(apiRequest.optInt("expiryYear", -1))
        loyaltyPointInfoRequest.setLocale(apiRequest.optString("locale", ""))
        loyaltyPointInfoRequest.setClientId(apiRequest.optString("clientId", ""))
        // Once the SDK is invoked, any outcome is delivered to the caller through the same
        // success/"0099" failure callback pair used everywhere else.
        PGWSDK.getInstance().loyaltyPointInfo(loyaltyPointInfoRequest,
                object : APIResponseCallback<LoyaltyPointInfoResponse> {
                    override fun onResponse(response: LoyaltyPointInfoResponse) {
                        callback.invoke(Result.success(SDKHelper.toJson(response)))
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(Result.failure(FlutterError("0099", error.message
                                ?: "", "")))
                    }
                })
    }
}
