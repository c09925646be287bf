/*
 * Empty type that implements Serializable, so its instances can be put in a Bundle or Intent
 * extras.
 */
package com.galvovo.mcc.repository.http.entity.loan;

import java.io.Serializable;

public class FeeDetailItemInfo implements Serializable {
}
