/*
 * Eager singleton with no request methods; instance returns the same object on every call.
 */
package com.galvovo.mcc.repository.http.api;

public class Notice {
    private static final Notice INSTANCE = new Notice();

    public static Notice instance() {
        return INSTANCE;
    }
}
