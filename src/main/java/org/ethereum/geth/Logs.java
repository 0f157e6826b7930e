package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Logs represents a slice of event logs.
public final class Logs implements Seq.Proxy {
    static {
        // Loads Geth first, so the native library is set up before any method below runs.
        Geth.touch();
    }

    private final Seq.Ref ref;

    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        go.Seq.incGoRef(refnum);
        return refnum;
    }

    /**
     * Wraps an existing slice. Only get and size exist, so it is read-only from Java.
     */
    Logs(Seq.Ref ref) {
        this.ref = ref;
    }

    /**
     * Creates a new Go-side value through __New instead of wrapping an existing one.
     */
    public Logs() {
        this.ref = __New();
    }

    private static native Seq.Ref __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Logs)) {
            return false;
        }
        Logs that = (Logs) (o);
        boolean b = true;
        return b;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Logs").append("{");
        b.append("}");
        return b.toString();
    }

    // Get returns the log at the given index from the slice.
    public native Log get(long p0) throws Exception;

    // Size returns the number of logs in the slice.
    public native long size();
}
