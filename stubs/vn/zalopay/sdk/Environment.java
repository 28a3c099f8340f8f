// Stand-in for the ZaloPay SDK's Environment (not served here), written from this project's callers.
package vn.zalopay.sdk;

public enum Environment {
    SANDBOX,
    PRODUCTION
}
