// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

public final class LoyaltyPoint extends JsonModel {
}
