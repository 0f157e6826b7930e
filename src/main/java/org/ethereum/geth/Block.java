package org.ethereum.geth;

import go.Seq;

// Block represents a whole block: its header, transactions and uncles.
public final class Block implements Seq.Proxy {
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

    Block(Seq.Ref ref) {
        this.ref = ref;
    }
}
