package org.ethereum.geth;

import go.Seq;

// FilterQuery holds the options of a log filter.
public final class FilterQuery implements Seq.Proxy {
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

    FilterQuery(Seq.Ref ref) {
        this.ref = ref;
    }
}
