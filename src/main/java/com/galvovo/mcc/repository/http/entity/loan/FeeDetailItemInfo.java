package com.galvovo.mcc.repository.http.entity.loan;

import java.io.Serializable;

/** One row of a loan's fee details. */
public class FeeDetailItemInfo implements Serializable {
}
