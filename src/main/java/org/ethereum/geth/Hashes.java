package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Hashes represents a slice of hashes.
public final class Hashes implements Seq.Proxy {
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

    // NewHashes creates a slice of uninitialized hashes.
    public Hashes(long size) {
        // Makes a slice of size entries that are not yet set; fill them with set. The no-argument
        // form starts empty and grows with append.
        this.ref = __NewHashes(size);
    }

    private static native Seq.Ref __NewHashes(long size);

    // NewHashesEmpty creates an empty slice of hashes.
    public Hashes() {
        this.ref = __NewHashesEmpty();
    }

    private static native Seq.Ref __NewHashesEmpty();

    /**
     * Wraps an existing reference without making a new slice.
     */
    Hashes(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Hashes)) {
            return false;
        }
        Hashes that = (Hashes) (o);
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
        b.append("Hashes").append("{");
        b.append("}");
        return b.toString();
    }

    // Get returns the hash at the given index from the slice.
    public native Hash get(long p0) throws Exception;

    // Set sets the hash at the given index in the slice.
    public native void set(long p0, Hash p1) throws Exception;

    // Size returns the number of hashes in the slice.
    public native long size();

    // Append adds a new hash to the slice.
    public native void append(Hash p0);
}
