/*
 * Turns a payment request JSON string into a nested object tree whose properties all start with
 * non-null defaults: empty strings, -1 for integers, false and an empty list. PaymentRequestInfo
 * wraps a Payment, which splits into a Code of channel identifiers and a Data of customer,
 * address, card, installment and loyalty fields. The companion deserialize fills the tree from
 * JSON.
 */
package com.garrovo.pgw.sdk.flutter.core

import com.garrovo.pgw.sdk.android.model.LoyaltyPoint
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The Request Info for key information of payment request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentRequestInfo {

    val paymentToken: String = ""
    val clientId: String = ""
    val locale: String = ""
    /**
     * Starts as an empty Payment, so nested reads never meet null even when the JSON has no
     * payment key.
     */
    val payment: Payment = Payment()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Payment {
        val code: Code = Code()
        val data: Data = Data()

        @JsonIgnoreProperties(ignoreUnknown = true)
        class Code {
            val channelCode: String = ""
            val agentCode: String = ""
            val agentChannelCode: String = ""
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        class Data {
            val name: String = ""
            val email: String = ""
            val mobileNo: String = ""
            val customerNote: String = ""
            val billingAddress1: String = ""
            val billingAddress2: String = ""
            val billingAddress3: String = ""
            val billingCity: String = ""
            val billingState: String = ""
            val billingPostalCode: String = ""
            val billingCountryCode: String = ""
            val shippingAddress1: String = ""
            val shippingAddress2: String = ""
            val shippingAddress3: String = ""
            val shippingCity: String = ""
            val shippingState: String = ""
            val shippingPostalCode: String = ""
            val shippingCountryCode: String = ""
            val cardNo: String = ""
            /**
             * Integer fields keep -1 when the key is missing or null, so an explicit 0 in the JSON
             * can be told apart from an absent value.
             */
            val expiryMonth: Int = -1
            val expiryYear: Int = -1
            val securityCode: String = ""
            val pin: String = ""
            val bank: String = ""
            val country: String = ""
            val installmentInterestType: String = ""
            val installmentPeriod: Int = -1
            val installmentPayLaterPeriod: Int = -1
            val accountNo: String = ""
            val token: String = ""
            val qrType: String = ""
            val paymentExpiry: String = ""
            /**
             * Code outside Data can read this flag but cannot assign it.
             */
            var tokenize: Boolean = false
                private set
            val fxRateId: String = ""
            val loyaltyPoints: ArrayList<LoyaltyPoint> = arrayListOf()
            val issuedMonth: Int = -1
            val issuedYear: Int = -1
        }
    }

    companion object {
        /**
         * Builds a fresh mapper on each call. On success it returns the instance without invoking
         * callback. Any exception, such as malformed JSON or a type mismatch, sends a failure with
         * code 0099 to callback and returns null, so callers must handle both outcomes.
         */
        fun deserialize(request: String, callback: ((Result<String>) -> Unit)): PaymentRequestInfo? {
            return try {
                val objectMapper = ObjectMapper()
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // Skipping nulls means {"payment":null} or {"locale":null} leaves the default
                // Payment or empty string in place instead of writing null into a non-null Kotlin
                // property.
                objectMapper.setDefaultSetterInfo(JsonSetter.Value.construct(Nulls.SKIP, Nulls.SKIP))
                objectMapper.readValue(request, PaymentRequestInfo::class.java)
            } catch (e: Exception) {
                callback.invoke(Result.failure(FlutterError(
                    "0099",
                    "Failed to parse request: %s".format(e.message ?: ""),
                    ""
                )))
                null
            }
        }
    }
}
