/*
 * Empty request bean; posting it sends a form with no fields.
 */
package com.galvovo.mcc.repository.http.param;

public class BaseRequestBean {
}
