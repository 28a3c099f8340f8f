// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

public final class PaymentCode {
    public final String channelCode;
    public final String agentCode;
    public final String agentChannelCode;

    public PaymentCode(String channelCode, String agentCode, String agentChannelCode) {
        this.channelCode = channelCode;
        this.agentCode = agentCode;
        this.agentChannelCode = agentChannelCode;
    }
}
