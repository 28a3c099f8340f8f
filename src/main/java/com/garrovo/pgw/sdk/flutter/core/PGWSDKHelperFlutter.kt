/*
 * Bridges Flutter requests for wallet and app-redirect payments to the native PGW helper SDK on
 * Android, replying to Flutter with either a JSON string or a FlutterError. Each payment method
 * follows the same path. The incoming JSON request string goes through the map extension into one
 * or two model objects, and those are set on a PaymentProviderBuilder bound to the host activity.
 * The built request then goes to the PGWSDKHelper singleton, and an anonymous callback turns the
 * SDK's response into JSON through SDKHelper.toJson, or its Throwable into a FlutterError with
 * code 0099. The two Apple Pay methods skip all of this and fail at once.
 */
package com.garrovo.pgw.sdk.flutter.core

import android.app.Activity

import com.garrovo.pgw.sdk.android.model.FXRate
import com.garrovo.pgw.sdk.android.model.PaymentProvider
import com.garrovo.pgw.sdk.android.model.api.TransactionResultResponse
import com.garrovo.pgw.sdk.flutter.helper.SDKHelper
import com.garrovo.pgw.sdk.flutter.helper.map
import com.garrovo.pgw.sdk.helper.android.builder.PaymentProviderBuilder
import com.garrovo.pgw.sdk.helper.android.callback.PaymentResultResponseCallback
import com.garrovo.pgw.sdk.helper.android.core.PGWSDKHelper
import com.garrovo.pgw.sdk.helper.android.payment.deeplink.DeepLinkPaymentResultResponse
import com.garrovo.pgw.sdk.helper.android.payment.googlepay.GooglePayPaymentResultResponse
import com.garrovo.pgw.sdk.helper.android.payment.zalopay.ZaloPayPaymentResultResponse

import io.flutter.Log

import vn.zalopay.sdk.Environment

/**
 * Every builder created here is bound to the Activity given at construction, and the plugin
 * creates a new instance each time an activity attaches.
 */
class PGWSDKHelperFlutter(private val _activity: Activity) : PGWHelperApi {

    /**
     * The fully qualified class name, used as the tag for the Log.i calls in the deep-link
     * handler.
     */
    private val TAG = PGWSDKHelperFlutter::class.java.name

    override fun supportApplePayPayment(
        request: String,
        callback: (Result<String>) -> Unit
    ) {
        // Apple Pay has no Android path, so this check always fails with code 0099 and empty
        // details, and it never reaches the SDK.
        callback(Result.failure(FlutterError("0099", "The Apple Pay unsupported on Android.", "")))
    }

    override fun proceedApplePayPayment(
        request: String,
        fx: String?,
        callback: (Result<String>) -> Unit
    ) {
        // This gives the same fixed failure as the support check, and request and fx are not read.
        callback(Result.failure(FlutterError("0099", "The Apple Pay unsupported on Android.", "")))
    }

    override fun supportGooglePayPayment(
        request: String,
        googlePayAPIEnvironment: Long?,
        callback: (Result<String>) -> Unit
    ) {
        val paymentProvider = PaymentProvider()
        // map receives the callback as well as the raw request, and a null result ends the method
        // here, before any builder or SDK call is made.
        val apiRequest = paymentProvider.map(request, callback) ?: return

        val builder = PaymentProviderBuilder(_activity)
        // The mapped value is turned back into a string and parsed by fromJson, and the builder
        // receives whatever fromJson returns.
        builder.setPaymentProvider(paymentProvider.fromJson(apiRequest.toString()))

        val paymentProviderRequest = builder.build()
        // A null environment defaults to 1, while a given Long is narrowed with toInt, so 2L
        // becomes 2.
        PGWSDKHelper.getInstance().supportGooglePayPayment(
            googlePayAPIEnvironment?.toInt() ?: 1,
            paymentProviderRequest,
            object : PaymentResultResponseCallback<GooglePayPaymentResultResponse> {
                override fun onResponse(response: GooglePayPaymentResultResponse) {
                    callback(Result.success(SDKHelper.toJson(response)))
                }

                override fun onFailure(error: Throwable) {
                    // A Throwable without a message yields an empty string, so Flutter always
                    // receives a non-null message along with code 0099.
                    val message = error.message ?: ""
                    callback(Result.failure(FlutterError("0099", message, "")))
                }
            })
    }

    override fun proceedGooglePayPayment(
        request: String,
        fx: String?,
        googlePayAPIEnvironment: Long?,
        callback: (Result<String>) -> Unit
    ) {
        val paymentProvider = PaymentProvider()
        val apiRequest = paymentProvider.map(request, callback) ?: return

        val builder = PaymentProviderBuilder(_activity)
        builder.setPaymentProvider(paymentProvider.fromJson(apiRequest.toString()))
        // The FX rate is optional: null leaves the builder without one, and otherwise the JSON
        // string is parsed directly into an FXRate, with no map step.
        if (fx != null) builder.setFXRate(FXRate().fromJson(fx))

        val paymentProviderRequest = builder.build()
        PGWSDKHelper.getInstance().proceedGooglePayPayment(
            googlePayAPIEnvironment?.toInt() ?: 1,
            paymentProviderRequest,
            object : PaymentResultResponseCallback<GooglePayPaymentResultResponse> {
                override fun onResponse(response: GooglePayPaymentResultResponse) {
                    callback(Result.success(SDKHelper.toJson(response)))
                }

                override fun onFailure(error: Throwable) {
                    val message = error.message ?: ""
                    callback(Result.failure(FlutterError("0099", message, "")))
                }
            })
    }

    override fun proceedDeepLinkPayment(request: String, callback: (Result<String>) -> Unit) {
        val transactionResultResponse = TransactionResultResponse()
        val paymentProvider = PaymentProvider()
        // Both models are mapped from the same request string, the payment provider first, and a
        // null from either map stops the method before the builder exists.
        val apiRequestPaymentProvider = paymentProvider.map(request, callback) ?: return
        val apiRequestTransactionResultResponse =
            transactionResultResponse.map(request, callback) ?: return

        val builder = PaymentProviderBuilder(_activity)
        builder.setPaymentProvider(paymentProvider.fromJson(apiRequestPaymentProvider.toString()))
        builder.setTransactionResultResponse(transactionResultResponse.fromJson(apiRequestTransactionResultResponse.toString()))

        val paymentProviderRequest = builder.build()
        PGWSDKHelper.getInstance().proceedDeepLinkPayment(
            paymentProviderRequest,
            object : PaymentResultResponseCallback<DeepLinkPaymentResultResponse> {
                override fun onResponse(response: DeepLinkPaymentResultResponse) {
                    // Codes 0003 and 0004 are only logged; all others are passed back to Flutter
                    if (response.responseCode != "0003"
                        && response.responseCode != "0003"
                        && response.responseCode != "0004") {
                        // An exception raised while serializing or delivering the response is
                        // printed and logged here rather than thrown back into the SDK's callback.
                        try {
                            callback(Result.success(SDKHelper.toJson(response)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.i(TAG, "${response.responseCode} :: ${response.responseDescription}")
                        }
                    } else {
                        Log.i(TAG, "${response.responseCode} :: ${response.responseDescription}")
                    }
                }

                override fun onFailure(error: Throwable) {
                    val message = error.message ?: ""
                    callback(Result.failure(FlutterError("0099", message, "")))
                }
            })
    }

    override fun proceedZaloPayPayment(
        request: String,
        zaloPayAPIEnvironment: String?,
        callback: (Result<String>) -> Unit
    ) {
        // Only the transaction result is mapped here, and no PaymentProvider is set on the builder
        // for ZaloPay.
        val transactionResultResponse = TransactionResultResponse()
        val apiRequestTransactionResultResponse =
            transactionResultResponse.map(request, callback) ?: return

        val builder = PaymentProviderBuilder(_activity)
        builder.setTransactionResultResponse(transactionResultResponse.fromJson(apiRequestTransactionResultResponse.toString()))

        val paymentProviderRequest = builder.build()
        // let runs even when the argument is null, so null or any value other than sandbox after
        // lowercasing selects PRODUCTION, while "SandBox" becomes "sandbox" and picks SANDBOX.
        val apiEnvironment = zaloPayAPIEnvironment?.lowercase().let {
            if (it == "sandbox") {
                Environment.SANDBOX
            } else {
                Environment.PRODUCTION
            }
        }

        PGWSDKHelper.getInstance().proceedZaloPayPayment(
            apiEnvironment,
            paymentProviderRequest,
            object : PaymentResultResponseCallback<ZaloPayPaymentResultResponse> {
                override fun onResponse(response: ZaloPayPaymentResultResponse) {
                    callback(Result.success(SDKHelper.toJson(response)))
                }

                override fun onFailure(error: Throwable) {
                    val message = error.message ?: ""
                    callback(Result.failure(FlutterError("0099", message, "")))
                }
            })
    }

}
