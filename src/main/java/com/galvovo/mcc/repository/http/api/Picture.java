/*
 * Eager singleton with no request methods; instance returns the same object on every call.
 */
package com.galvovo.mcc.repository.http.api;

public class Picture {
    private static final Picture INSTANCE = new Picture();

    public static Picture instance() {
        return INSTANCE;
    }
}
