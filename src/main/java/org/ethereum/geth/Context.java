package org.ethereum.geth;

import go.Seq;

// Context carries a deadline and a cancel signal across API calls.
public final class Context implements Seq.Proxy {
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

    Context(Seq.Ref ref) {
        this.ref = ref;
    }
}
