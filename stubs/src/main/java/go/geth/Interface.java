package go.geth;

import java.math.BigInteger;

// Stand-in of the native package's interface: it holds one kind of value at a time, and each
// getter, setter and setDefault... of the wrapper reaches it by name through invoke.
public final class Interface {
    private String kind = "nothing";
    private Object value;

    public Object invoke(String name, Object[] args) throws Exception {
        if (name.startsWith("setDefault")) {
            hold(name.substring(10), zero(name.substring(10)));
        } else if (name.startsWith("set")) {
            hold(name.substring(3), args[0]);
        } else if (kind.equals(name.substring(3))) {
            return value;
        } else {
            throw new Exception("interface holds " + kind + ", not " + name.substring(3));
        }
        return null;
    }

    private void hold(String kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    private static Object zero(String kind) {
        switch (kind) {
            case "Int8": return (byte) 0;
            case "Int16": return (short) 0;
            case "Int32": return 0;
            case "Int64": return 0L;
            case "Bool": return false;
            case "String": return "";
            case "Binary": return new byte[0];
            case "Hash": return new Hash();
            case "Address": return new byte[20];
            case "BigInt": case "Uint8": case "Uint16": case "Uint32": case "Uint64": return BigInteger.ZERO;
            default: return new Slice();
        }
    }
}
