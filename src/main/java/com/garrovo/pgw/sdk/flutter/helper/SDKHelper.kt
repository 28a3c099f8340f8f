/*
 * Converts between JSON text and the SDK's objects. toJson serializes any value with pretty
 * printing and a naming strategy that restores two camel-case names. parseRequest turns a request
 * string into a JSONObject or reports a failure through the callback. The two map extensions build
 * on parseRequest and rename keys of the parsed request before returning it.
 */
package com.garrovo.pgw.sdk.flutter.helper

import com.garrovo.pgw.sdk.android.model.PaymentProvider
import com.garrovo.pgw.sdk.android.model.api.TransactionResultResponse
import com.garrovo.pgw.sdk.flutter.core.FlutterError
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.introspect.AnnotatedField
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod
import org.json.JSONObject
import java.util.Locale

class SDKHelper {

    companion object {
        /**
         * Never throws. With FAIL_ON_EMPTY_BEANS off, objects without properties serialize as {},
         * and any other error is printed and replaced by the string {}.
         */
        fun toJson(value: Any?): String {
            return try {
                val objectMapper = ObjectMapper()
                objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                objectMapper.propertyNamingStrategy = CustomPropertyNamingStrategy()
                objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(value)
            } catch (jsonException: Exception) {
                jsonException.printStackTrace()
                "{}"
            }
        }

        /**
         * Same error contract as PaymentRequestInfo.deserialize: malformed input sends code 0099
         * to callback and returns null, while success leaves callback untouched.
         */
        fun parseRequest(request: String, callback: ((Result<String>) -> Unit)): JSONObject? {
            return try {
                JSONObject(request)
            } catch (e: Exception) {
                callback.invoke(
                    Result.failure(
                        FlutterError(
                            "0099",
                            "Failed to parse request: %s".format(e.message ?: ""),
                            ""
                        )
                    )
                )
                null
            }
        }
    }

    /**
     * Applied to fields, getters and setters alike, so a property gets the same name whichever
     * accessor Jackson discovers.
     */
    class CustomPropertyNamingStrategy : PropertyNamingStrategy() {
        override fun nameForField(config: MapperConfig<*>?, field: AnnotatedField, defaultName: String): String {
            return convert(defaultName)
        }

        override fun nameForGetterMethod(config: MapperConfig<*>?, method: AnnotatedMethod, defaultName: String): String {
            return convert(defaultName)
        }

        override fun nameForSetterMethod(config: MapperConfig<*>?, method: AnnotatedMethod, defaultName: String): String {
            return convert(defaultName)
        }

        // Restores camel case for property names that come out lower-cased
        private fun convert(input: String): String {
            // For example, the default name fxrates becomes fxRates and qrdata becomes qrData,
            // while any other name, such as amount, passes through unchanged.
            if(input == "fxRates".lowercase(Locale.ROOT)) {
                return "fxRates"
            }
            if(input == "qrData".lowercase(Locale.ROOT)) {
                return "qrData"
            }
            return input
        }
    }
}

fun PaymentProvider.map(request: String, callback: (Result<String>) -> Unit): JSONObject? {
    val apiRequest = SDKHelper.parseRequest(request, callback) ?: return null
    // Remove-then-put moves the value. When transactionInfo is absent, remove returns null and put
    // with null removes transactionDetails, so the result has neither key.
    apiRequest.put("transactionDetails", apiRequest.remove("transactionInfo"))
    apiRequest.put("merchantDetails", apiRequest.remove("merchantInfo"))
    // Runs after the rename so it looks under the new key. If that value is not an object, nothing
    // inside it is renamed.
    apiRequest.optJSONObject("transactionDetails")?.let {
        it.put("description", it.remove("productDescription"))
    }

    return apiRequest
}

fun TransactionResultResponse.map(request: String, callback: (Result<String>) -> Unit): JSONObject? {
    val apiRequest = SDKHelper.parseRequest(request, callback) ?: return null
    // Each old key moves to its shorter name, e.g. {"responseCode":"0000"} becomes
    // {"respCode":"0000"}. An absent old key leaves the new one unset.
    apiRequest.put("extras", apiRequest.remove("additionalInfo"))
    apiRequest.put("respCode", apiRequest.remove("responseCode"))
    apiRequest.put("respDesc", apiRequest.remove("responseDescription"))

    return apiRequest
}
