// Stand-in for the payment-gateway Android SDK, not served here.
package com.garrovo.pgw.sdk.android.enums;

public enum APIEnvironment {
    Sandbox("https://sandbox.pgw.invalid/"),
    Production("https://pgw.invalid/"),
    ProductionIndonesia("https://id.pgw.invalid/");

    private final String address;

    APIEnvironment(String address) {
        this.address = address;
    }

    /** The gateway's address for this environment. */
    public String getName() {
        return address;
    }
}
