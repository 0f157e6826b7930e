package org.ethereum.geth;

import go.Seq;

// Account is a key that a key store holds: its address and where it is kept.
public final class Account implements Seq.Proxy {
    static {
        // Loads Geth first, so the native library is set up before any method below runs.
        Geth.touch();
    }

    private final Seq.Ref ref;

    /**
     * Takes one more Go-side reference on this number before returning it, so each caller holds
     * its own count.
     */
    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        go.Seq.incGoRef(refnum);
        return refnum;
    }

    Account(Seq.Ref ref) {
        this.ref = ref;
    }
}
