package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Headers represents a list of block headers.
public final class Headers implements Seq.Proxy {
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
     * Wraps an existing list. Only get and size exist, so the list is read-only from Java.
     */
    Headers(Seq.Ref ref) {
        this.ref = ref;
    }

    /**
     * Creates a new Go-side value through __New instead of wrapping an existing one.
     */
    public Headers() {
        this.ref = __New();
    }

    private static native Seq.Ref __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Headers)) {
            return false;
        }
        Headers that = (Headers) (o);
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
        b.append("Headers").append("{");
        b.append("}");
        return b.toString();
    }

    // Get returns the header at the given index from the list.
    public native Header get(long p0) throws Exception;

    // Size returns the number of headers in the list.
    public native long size();
}
