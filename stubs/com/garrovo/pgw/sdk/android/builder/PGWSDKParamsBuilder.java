// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.builder;

import android.content.Context;
import com.garrovo.pgw.sdk.android.core.PGWSDKParams;
import com.garrovo.pgw.sdk.android.enums.APIEnvironment;

public final class PGWSDKParamsBuilder {
    private final Context context;
    private final APIEnvironment apiEnvironment;
    private boolean log;

    public PGWSDKParamsBuilder(Context context, APIEnvironment apiEnvironment) {
        this.context = context;
        this.apiEnvironment = apiEnvironment;
    }

    public PGWSDKParamsBuilder log(boolean log) {
        this.log = log;
        return this;
    }

    public PGWSDKParams build() {
        return new PGWSDKParams(context, apiEnvironment, log);
    }
}
