@file:JvmName("SDKHelperKt")

package com.garrovo.pgw.sdk.flutter.helper

import com.garrovo.pgw.sdk.android.model.PaymentProvider
import com.garrovo.pgw.sdk.android.model.api.TransactionResultResponse
import org.json.JSONObject

fun PaymentProvider.map(request: String, callback: (Result<String>) -> Unit): JSONObject? {
    val apiRequest = SDKHelper.parseRequest(request, callback) ?: return null
    // If the old key is absent, remove yields null and org.json's put with null drops the key, so
    // the new name is simply missing.
    apiRequest.put("transactionDetails", apiRequest.remove("transactionInfo"))
    apiRequest.put("merchantDetails", apiRequest.remove("merchantInfo"))
    // Runs after the rename above, so it finds the nested object under its new name, e.g.
    // {"transactionInfo":{"productDescription":"X"}} becomes
    // {"transactionDetails":{"description":"X"}}.
    apiRequest.optJSONObject("transactionDetails")?.let {
        it.put("description", it.remove("productDescription"))
    }

    return apiRequest
}

fun TransactionResultResponse.map(request: String, callback: (Result<String>) -> Unit): JSONObject? {
    val apiRequest = SDKHelper.parseRequest(request, callback) ?: return null
    apiRequest.put("extras", apiRequest.remove("additionalInfo"))
    apiRequest.put("respCode", apiRequest.remove("responseCode"))
    apiRequest.put("respDesc", apiRequest.remove("responseDescription"))

    return apiRequest
}
