package com.galvovo.framework.http.bean;

/**
 * errMessage: the server's error message; detailMessage: the detail of an I/O or parse failure.
 */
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
