package go.geth;

import org.web3j.utils.Numeric;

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

    // Hex input takes an optional 0x; anything but pairs of hex digits is an error.
    static byte[] hex(String hex) throws Exception {
        String digits = Numeric.cleanHexPrefix(hex);
        if (!digits.matches("([0-9a-fA-F]{2})*")) {
            throw new Exception("invalid hex: " + hex);
        }
        return Numeric.hexStringToByteArray(digits);
    }
}
