package go.geth;

import org.web3j.utils.Numeric;

// Stand-in of the native package's hash: exactly 32 bytes, mutable.
public final class Hash {
    private byte[] bytes = new byte[32];

    static Hash of(byte[] bytes) throws Exception {
        Hash hash = new Hash();
        hash.setBytes(bytes);
        return hash;
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public String getHex() {
        return Numeric.toHexString(bytes);
    }

    public void setBytes(byte[] bytes) throws Exception {
        if (bytes.length != 32) {
            throw new Exception("hash must be 32 bytes, not " + bytes.length);
        }
        this.bytes = bytes.clone();
    }

    public void setHex(String hex) throws Exception {
        setBytes(Geth.hex(hex));
    }
}
