// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

public final class UserAddress {
    public final UserBillingAddress userBillingAddress;
    public final UserShippingAddress userShippingAddress;

    public UserAddress(UserBillingAddress userBillingAddress, UserShippingAddress userShippingAddress) {
        this.userBillingAddress = userBillingAddress;
        this.userShippingAddress = userShippingAddress;
    }
}
