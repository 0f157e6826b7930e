package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Hash represents the 32 byte Keccak256 hash of arbitrary data.
public final class Hash implements Seq.Proxy {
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

    // HashFromBytes sets the hash to the value of b.
    public Hash(byte[] bytes) {
        // Both public constructors create a new Go-side hash from their input and keep only its
        // reference.
        this.ref = __NewHashFromBytes(bytes);
    }

    private static native Seq.Ref __NewHashFromBytes(byte[] b);

    // HashFromHex sets the hash to the value of s, which is interpreted as a
    // hex-encoded string.
    public Hash(String s) {
        this.ref = __NewHashFromHex(s);
    }

    private static native Seq.Ref __NewHashFromHex(String s);

    /**
     * Wraps an existing reference without making a new hash.
     */
    Hash(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Hash)) {
            return false;
        }
        Hash that = (Hash) (o);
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
        b.append("Hash").append("{");
        b.append("}");
        return b.toString();
    }

    // Bytes returns the byte slice of the hash.
    public native byte[] getBytes();

    // Hex returns the hex-encoded string of the hash.
    public native String getHex();

    // Bytes sets the byte slice of the hash.
    public native void setBytes(byte[] p0) throws Exception;

    // Hex sets the hex-encoded string of the hash.
    public native void setHex(String p0) throws Exception;
}
