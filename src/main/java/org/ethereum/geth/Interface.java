package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Interface represents an opaque data type for passing around arbitrary binary
// values between contracts and Go code. It's useful to handle dynamic function
// arguments and returns.
public final class Interface implements Seq.Proxy {
    static {
        // Loads Geth first, so the native library is set up before any getter or setter below
        // runs.
        Geth.touch();
    }

    /**
     * Unsigned types are exchanged as BigInt because Java's signed primitives of the same width
     * cannot hold their full range. uint8 reaches 255 against byte's 127, uint16 reaches 65535
     * against short's 32767, and uint64 reaches 18446744073709551615 against long's
     * 9223372036854775807. Signed types map to the matching primitive: int8 to byte, int16 to
     * short, int32 to int, int64 to long.
     */
    private final Seq.Ref ref;

    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        go.Seq.incGoRef(refnum);
        return refnum;
    }

    /**
     * Creates a new Go-side value. A setter or one of the SetDefault methods chooses what it
     * holds, and the matching getter reads it back. Instances can be placed in an Interfaces
     * slice, which is the argument type deployContract takes.
     */
    public Interface() {
        this.ref = __NewInterface();
    }

    private static native Seq.Ref __NewInterface();

    /**
     * Wraps an existing reference without making a new value.
     */
    Interface(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Interface)) {
            return false;
        }
        Interface that = (Interface) (o);
        boolean b = true;
        return b;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{});
    }

    /**
     * Prints only "Interface{}"; it does not read the held value.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Interface").append("{");
        b.append("}");
        return b.toString();
    }

    // GetAddress returns the account address value of the interface.
    public native Address getAddress();

    // GetAddresses returns the account addresses array value of the interface.
    public native Addresses getAddresses();

    // GetBigInt returns the *big.Int value of the interface.
    public native BigInt getBigInt();

    // GetBigInts returns the *big.Int array value of the interface.
    public native BigInts getBigInts();

    // GetBinary returns the binary blob value of the interface.
    public native byte[] getBinary();

    // GetBool returns the boolean value of the interface.
    public native boolean getBool();

    // GetHash returns the hash value of the interface.
    public native Hash getHash();

    // GetHashes returns the hash array value of the interface.
    public native Hashes getHashes();

    // GetInt16 returns the int16 value of the interface.
    public native short getInt16();

    // GetInt32 returns the int32 value of the interface.
    public native int getInt32();

    // GetInt64 returns the int64 value of the interface.
    public native long getInt64();

    // GetInt8 returns the int8 value of the interface.
    public native byte getInt8();

    // GetString returns the string value of the interface.
    public native String getString();

    // GetStrings returns the string array value of the interface.
    public native Strings getStrings();

    // GetUint16 returns the uint16 value of the interface.
    public native BigInt getUint16();

    // GetUint32 returns the uint32 value of the interface.
    public native BigInt getUint32();

    // GetUint64 returns the uint64 value of the interface.
    public native BigInt getUint64();

    // GetUint8 returns the uint8 value of the interface.
    public native BigInt getUint8();

    // SetAddress sets the account address value of the interface.
    public native void setAddress(Address p0);

    // SetAddresses sets the account address array value of the interface.
    public native void setAddresses(Addresses p0);

    // SetBigInt sets the *big.Int value of the interface.
    public native void setBigInt(BigInt p0);

    // SetBigInts sets the *big.Int array value of the interface.
    public native void setBigInts(BigInts p0);

    // SetBinary sets the binary blob value of the interface.
    public native void setBinary(byte[] p0);

    // SetBool sets the boolean value of the interface.
    public native void setBool(boolean p0);

    // SetDefaultAddress sets the account address default value of the interface.
    public native void setDefaultAddress();

    // SetDefaultAddresses sets the account address array default value of the interface.
    public native void setDefaultAddresses();

    // SetDefaultBigInt sets the *big.Int default value of the interface.
    public native void setDefaultBigInt();

    // SetDefaultBigInts sets the *big.Int array default value of the interface.
    public native void setDefaultBigInts();

    // SetDefaultBinaries sets the binary blob array default value of the interface.
    public native void setDefaultBinaries();

    // SetDefaultBinary sets the binary blob default value of the interface.
    public native void setDefaultBinary();

    // SetDefaultBool sets the boolean default value of the interface.
    public native void setDefaultBool();

    // SetDefaultBools sets the boolean array default value of the interface.
    public native void setDefaultBools();

    // SetDefaultHash sets the hash default value of the interface.
    public native void setDefaultHash();

    // SetDefaultHashes sets the hash array default value of the interface.
    public native void setDefaultHashes();

    // SetDefaultInt16 sets the int16 default value of the interface.
    public native void setDefaultInt16();

    // SetDefaultInt32 sets the int32 default value of the interface.
    public native void setDefaultInt32();

    // SetDefaultInt64 sets the int64 default value of the interface.
    public native void setDefaultInt64();

    // SetDefaultInt8 sets the int8 default value of the interface.
    public native void setDefaultInt8();

    // SetDefaultString sets the string default value of the interface.
    public native void setDefaultString();

    // SetDefaultStrings sets the string array default value of the interface.
    public native void setDefaultStrings();

    // SetDefaultUint16 sets the uint16 default value of the interface.
    public native void setDefaultUint16();

    // SetDefaultUint32 sets the uint32 default value of the interface.
    public native void setDefaultUint32();

    // SetDefaultUint64 sets the uint64 default value of the interface.
    public native void setDefaultUint64();

    // SetDefaultUint8 sets the uint8 default value of the interface.
    public native void setDefaultUint8();

    // SetHash sets the hash value of the interface.
    public native void setHash(Hash p0);

    // SetHashes sets the hash array value of the interface.
    public native void setHashes(Hashes p0);

    // SetInt16 sets the int16 value of the interface.
    public native void setInt16(short p0);

    // SetInt32 sets the int32 value of the interface.
    public native void setInt32(int p0);

    // SetInt64 sets the int64 value of the interface.
    public native void setInt64(long p0);

    // SetInt8 sets the int8 value of the interface.
    public native void setInt8(byte p0);

    // SetString sets the string value of the interface.
    public native void setString(String p0);

    // SetStrings sets the string array value of the interface.
    public native void setStrings(Strings p0);

    // SetUint16 sets the uint16 value of the interface.
    public native void setUint16(BigInt p0);

    // SetUint32 sets the uint32 value of the interface.
    public native void setUint32(BigInt p0);

    // SetUint64 sets the uint64 value of the interface.
    public native void setUint64(BigInt p0);

    // SetUint8 sets the uint8 value of the interface.
    public native void setUint8(BigInt p0);
}
