package go.geth;

import org.web3j.crypto.RawTransaction;
import org.web3j.utils.Numeric;

import java.math.BigInteger;

// Stand-in of the native package's functions, which the agent binds to the wrappers' static natives.
public final class Geth {
    private Geth() {
    }

    public static void _init() {
    }

    public static Hash newHashFromBytes(byte[] bytes) throws Exception {
        return Hash.of(bytes);
    }

    public static Hash newHashFromHex(String hex) throws Exception {
        return Hash.of(hex(hex));
    }

    public static Slice newHashes(long size) {
        return new Slice(size, Hash::new);
    }

    public static Slice newHashesEmpty() {
        return new Slice();
    }

    public static byte[] newAddressFromBytes(byte[] bytes) throws Exception {
        if (bytes.length != 20) {
            throw new Exception("address must be 20 bytes, not " + bytes.length);
        }
        return bytes.clone();
    }

    public static byte[] newAddressFromHex(String hex) throws Exception {
        return newAddressFromBytes(hex(hex));
    }

    public static BigInteger newBigInt(long x) {
        return BigInteger.valueOf(x);
    }

    public static KeyStore newKeyStore(String keydir, long scryptN, long scryptP) {
        return new KeyStore(keydir, scryptN, scryptP);
    }

    // A nil recipient creates a contract.
    public static RawTransaction newTransaction(long nonce, byte[] to, BigInteger amount, long gasLimit,
                                                BigInteger gasPrice, byte[] data) {
        return RawTransaction.createTransaction(BigInteger.valueOf(nonce), gasPrice, BigInteger.valueOf(gasLimit),
                to == null ? "" : Numeric.toHexString(to), amount, Numeric.toHexString(data == null ? new byte[0] : data));
    }

    // Hex input takes an optional 0x; anything but pairs of hex digits is an error.
    static byte[] hex(String hex) throws Exception {
        String digits = Numeric.cleanHexPrefix(hex);
        if (!digits.matches("([0-9a-fA-F]{2})*")) {
            throw new Exception("invalid hex: " + hex);
        }
        return Numeric.hexStringToByteArray(digits);
    }
}
