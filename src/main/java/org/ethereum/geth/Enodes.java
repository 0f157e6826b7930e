/*
 * Java handle for a Go-side slice, with value methods that look at no contents: no fields beyond
 * ref exist to compare, hash or print.
 */
package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Enodes represents a slice of enodes.
public final class Enodes implements Seq.Proxy {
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

    Enodes(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Enodes)) {
            return false;
        }
        Enodes that = (Enodes) (o);
        // Nothing is compared, so every Enodes instance equals every other one; only null and
        // other types give false.
        boolean b = true;
        return b;
    }

    @Override
    public int hashCode() {
        // Hash of an empty array, the same for every instance, which keeps it consistent with
        // equals.
        return Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Always prints Enodes{}, whatever the Go slice holds.
        b.append("Enodes").append("{");
        b.append("}");
        return b.toString();
    }
}
