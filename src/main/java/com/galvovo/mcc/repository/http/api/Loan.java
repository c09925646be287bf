/*
 * Eager singleton with no request methods; instance returns the same object on every call.
 */
package com.galvovo.mcc.repository.http.api;

public class Loan {
    private static final Loan INSTANCE = new Loan();

    public static Loan instance() {
        return INSTANCE;
    }
}
