// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.core;

import android.content.Context;
import com.garrovo.pgw.sdk.android.enums.APIEnvironment;

public final class PGWSDKParams {
    private final Context context;
    private final APIEnvironment apiEnvironment;
    private final boolean log;
    private String locale;

    public PGWSDKParams(Context context, APIEnvironment apiEnvironment, boolean log) {
        this.context = context;
        this.apiEnvironment = apiEnvironment;
        this.log = log;
    }

    public APIEnvironment getApiEnvironment() {
        return apiEnvironment;
    }

    /** Null until a locale is chosen. */
    public String getLocale() {
        return locale;
    }

    public boolean isLog() {
        return log;
    }
}
