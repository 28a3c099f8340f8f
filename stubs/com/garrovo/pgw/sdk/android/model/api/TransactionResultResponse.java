// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class TransactionResultResponse extends APIResponse {
    public Object extras;

    /** Takes respCode, respDesc and extras from JSON into this response and returns it. */
    public TransactionResultResponse fromJson(String json) {
        try {
            Map<?, ?> values = new ObjectMapper().readValue(json, Map.class);
            responseCode = Objects.toString(values.get("respCode"), null);
            responseDescription = Objects.toString(values.get("respDesc"), null);
            extras = values.get("extras");
            return this;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
