// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

/** What the gateway answers: its response code and description, and the request it answered. */
public abstract class APIResponse {
    public String responseCode = "0000";
    public String responseDescription = "Success";
    public APIRequest request;
}
