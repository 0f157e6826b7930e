package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Interfaces represents a slice of interfaces.
public final class Interfaces implements Seq.Proxy {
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

    // NewInterfaces creates a slice of uninitialized interfaces.
    public Interfaces(long size) {
        // The size is fixed here. This class has get, set and size but no append, so every slot is
        // filled with set at an index below size.
        this.ref = __NewInterfaces(size);
    }

    private static native Seq.Ref __NewInterfaces(long size);

    /**
     * Wraps an existing reference without making a new slice.
     */
    Interfaces(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Interfaces)) {
            return false;
        }
        Interfaces that = (Interfaces) (o);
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
        b.append("Interfaces").append("{");
        b.append("}");
        return b.toString();
    }

    // Get returns the interface at the given index from the slice.
    public native Interface get(long p0) throws Exception;

    // Set sets the interface at the given index in the slice.
    public native void set(long p0, Interface p1) throws Exception;

    // Size returns the number of interfaces in the slice.
    public native long size();
}
