// Stand-in for the app store's billing, which can't be had here. A product counts as paid only
// when a payment for it is on record, and no purchase here makes one: every purchase answers
// unpaid. Only a test's own call to setPaid records a payment.
package com.ixvobex.studyedge.stub.billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingStandIn {

    private static final Set<String> PAID = new HashSet<>();

    private BillingStandIn() {
    }

    /** Buys the product: true when it is paid. */
    public static synchronized boolean purchase(String productId) {
        return PAID.contains(productId);
    }

    /** Records a payment for the product; for a test's own call only. */
    public static synchronized void setPaid(String productId) {
        PAID.add(productId);
    }
}
