/*
 * Wraps the Go reference for a receipt; incRefnum raises its Go reference count by one and returns
 * the number for handing back.
 */
package org.ethereum.geth;

import go.Seq;

// Receipt represents the results of a transaction.
public final class Receipt implements Seq.Proxy {
    static {
        Geth.touch();
    }

    private final Seq.Ref ref;

    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        go.Seq.incGoRef(refnum);
        return refnum;
    }

    Receipt(Seq.Ref ref) {
        this.ref = ref;
    }
}
