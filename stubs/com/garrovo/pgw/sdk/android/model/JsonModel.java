// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** A model that keeps every value its JSON holds, under the JSON's own names. */
public abstract class JsonModel {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @JsonAnySetter
    public void set(String name, Object value) {
        values.put(name, value);
    }

    @JsonAnyGetter
    public Map<String, Object> values() {
        return values;
    }

    protected static <T> T read(T target, String json) {
        try {
            return new ObjectMapper().readerForUpdating(target).readValue(json);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
