// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.model;

public abstract class PostalAddress {
    public String address1;
    public String address2;
    public String address3;
    public String city;
    public String state;
    public String postalCode;
    public String countryCode;
}
