package com.galvovo.mcc.repository.http.param;

/**
 * The base of request beans: HttpApiBase posts a bean's fields as the request's form.
 */
public class BaseRequestBean {
}
