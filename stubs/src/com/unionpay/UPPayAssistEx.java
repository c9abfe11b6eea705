// Stand-in for the UnionPay payment SDK: no UnionPay app is available, so a payment is never started and stays unpaid.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {
    private UPPayAssistEx() {
    }

    /** Returns -1: the payment could not be started. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
