package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Header represents a block header in the Ethereum blockchain.
public final class Header implements Seq.Proxy {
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

    // HeaderFromJSON parses a block header from its JSON representation.
    public Header(String json) {
        // Parses the JSON on the Go side. The Java object keeps only the reference to the result.
        this.ref = __NewHeaderFromJSON(json);
    }

    private static native Seq.Ref __NewHeaderFromJSON(String json);

    // headerFromRLP parses a block header from its RLP representation.
    public Header(byte[] data) {
        // Same as above, but parsing RLP bytes. encodeRLP gives bytes of this form back.
        this.ref = __NewHeaderFromRLP(data);
    }

    private static native Seq.Ref __NewHeaderFromRLP(byte[] data);

    /**
     * Wraps an existing reference without parsing anything.
     */
    Header(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Header)) {
            return false;
        }
        Header that = (Header) (o);
        boolean b = true;
        return b;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        // Delegates to the native string(). Each print therefore crosses into Go and yields the
        // terminal-friendly format, not the Name{...} form the other wrappers build.
        return string();
    }

    // EncodeJSON encodes a block header into the JSON representation of a header.
    public native String encodeJSON() throws Exception;

    // encodeRLP serializes a header into an RLP representation.
    public native byte[] encodeRLP() throws Exception;

    // GetBloom retrieves the bloom filter of the header.
    public native Bloom getBloom();

    // GetCoinbase retrieves the coinbase address of the header.
    public native Address getCoinbase();

    // GetDifficulty retrieves the difficulty of the header.
    public native BigInt getDifficulty();

    // GetExtra retrieves the extra data of the header.
    public native byte[] getExtra();

    // GetGasLimit retrieves the gas limit of the header.
    public native long getGasLimit();

    // GetGasUsed retrieves the gas used of the header.
    public native long getGasUsed();

    // GetHash retrieves the hash of a block header.
    public native Hash getHash();

    // GetMixDigest retrieves the mix digest of the header.
    public native Hash getMixDigest();

    // GetNonce retrieves the nonce of a block header.
    public native Nonce getNonce();

    // GetNumber retrieves the block number of the header.
    public native long getNumber();

    // GetParentHash retrieves the parent block hash of the header.
    public native Hash getParentHash();

    // GetReceiptHash retrieves the receipt hash of the header.
    public native Hash getReceiptHash();

    // GetRoot retrieves the root hash of the header.
    public native Hash getRoot();

    // GetTime retrieves the timestamp of the header.
    public native long getTime();

    // GetTxHash retrieves the transaction hash of the header.
    public native Hash getTxHash();

    // GetUncleHash retrieves the uncle hash of the header.
    public native Hash getUncleHash();

    // String implements the stringer interface, pretty printing a block's header
    // into a terminal friendly format.
    public native String string();
}
