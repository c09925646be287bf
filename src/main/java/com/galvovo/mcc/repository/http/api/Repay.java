/*
 * Eager singleton with no request methods; instance returns the same object on every call.
 */
package com.galvovo.mcc.repository.http.api;

public class Repay {
    private static final Repay INSTANCE = new Repay();

    public static Repay instance() {
        return INSTANCE;
    }
}
