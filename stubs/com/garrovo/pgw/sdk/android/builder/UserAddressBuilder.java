// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.builder;

import com.garrovo.pgw.sdk.android.model.UserAddress;
import com.garrovo.pgw.sdk.android.model.UserBillingAddress;
import com.garrovo.pgw.sdk.android.model.UserShippingAddress;

public final class UserAddressBuilder {
    private UserBillingAddress userBillingAddress;
    private UserShippingAddress userShippingAddress;

    public void setUserBillingAddress(UserBillingAddress userBillingAddress) {
        this.userBillingAddress = userBillingAddress;
    }

    public void setUserShippingAddress(UserShippingAddress userShippingAddress) {
        this.userShippingAddress = userShippingAddress;
    }

    public UserAddress build() {
        return new UserAddress(userBillingAddress, userShippingAddress);
    }
}
