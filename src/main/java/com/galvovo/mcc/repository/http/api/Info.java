/*
 * Eager singleton with no request methods; instance returns the same object on every call.
 */
package com.galvovo.mcc.repository.http.api;

public class Info {
    private static final Info INSTANCE = new Info();

    public static Info instance() {
        return INSTANCE;
    }
}
