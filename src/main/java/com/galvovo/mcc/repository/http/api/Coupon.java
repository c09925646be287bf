/*
 * Eager singleton with no request methods; instance returns the same object on every call.
 */
package com.galvovo.mcc.repository.http.api;

public class Coupon {
    private static final Coupon INSTANCE = new Coupon();

    public static Coupon instance() {
        return INSTANCE;
    }
}
