/*
 * Carries a failed request's two messages. errMessage is the server's message, or null for network
 * and parse failures. detailMessage holds the technical cause.
 */
package com.galvovo.framework.http.bean;

public class HttpError {
    private final String errMessage;
    private final String detailMessage;

    public HttpError(String errMessage, String detailMessage) {
        this.errMessage = errMessage;
        this.detailMessage = detailMessage;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
