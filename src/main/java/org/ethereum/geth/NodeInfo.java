/*
 * Wraps a Go-side summary of the local host through a Seq.Ref and exposes its fields only as
 * native getters, with no setters. The Java-side equals, hashCode and toString read none of those
 * fields.
 */
package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// NodeInfo represents a short summary of the information known about the host.
public final class NodeInfo implements Seq.Proxy {
    static {
        // Forces Geth's static setup to run before any native call here.
        Geth.touch();
    }

    private final Seq.Ref ref;

    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        go.Seq.incGoRef(refnum);
        return refnum;
    }

    NodeInfo(Seq.Ref ref) {
        this.ref = ref;
    }

    public NodeInfo() {
        // Allocates a new Go-side value, whose fields are read back only through the native
        // getters.
        this.ref = __New();
    }

    private static native Seq.Ref __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NodeInfo)) {
            return false;
        }
        NodeInfo that = (NodeInfo) (o);
        // No fields are compared, so any two NodeInfo instances are equal, which matches the
        // constant hash below.
        boolean b = true;
        return b;
    }

    @Override
    public int hashCode() {
        // Hashing an empty array yields 1, the same for every instance.
        return Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NodeInfo").append("{");
        b.append("}");
        return b.toString();
    }

    public native long getDiscoveryPort();

    public native String getEnode();

    public native String getID();

    public native String getIP();

    public native String getListenerAddress();

    public native long getListenerPort();

    public native String getName();

    public native Strings getProtocols();
}
