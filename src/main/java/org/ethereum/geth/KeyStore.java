package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// KeyStore manages a key storage directory on disk.
public final class KeyStore implements Seq.Proxy {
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

    // NewKeyStore creates a keystore for Ethereum keys in a specific directory.
    public KeyStore(String keydir, long scryptN, long scryptP) {
        // Keys this store encrypts use scrypt with cost N = scryptN and parallelism P = scryptP.
        // Geth offers two pairs: light (4096, 6) and standard (262144, 1). Scrypt time and memory
        // grow linearly with N, so the standard pair makes each derivation from a passphrase about
        // 64 times larger and slower per pass than the light one.
        this.ref = __NewKeyStore(keydir, scryptN, scryptP);
    }

    /**
     * keydir names the directory on disk that the store manages.
     */
    private static native Seq.Ref __NewKeyStore(String keydir, long scryptN, long scryptP);

    /**
     * Wraps an existing reference without opening a directory.
     */
    KeyStore(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof KeyStore)) {
            return false;
        }
        KeyStore that = (KeyStore) (o);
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
        b.append("KeyStore").append("{");
        b.append("}");
        return b.toString();
    }

    // DeleteAccount deletes the key matched by account if the passphrase is correct.
    // If a contains no filename, the address must match a unique key.
    public native void deleteAccount(Account p0, String p1) throws Exception;

    // Export exports as a JSON key, encrypted with newPassphrase.
    public native byte[] exportKey(Account p0, String p1, String p2) throws Exception;

    // Accounts returns all key files present in the directory.
    public native Accounts getAccounts();

    // HasAddress reports whether a key with the given address is present.
    public native boolean hasAddress(Address p0);

    // ImportECDSA stores the given key into the key directory, encrypting it with the passphrase.
    public native Account importECDSAKey(byte[] p0, String p1) throws Exception;

    // Import stores the given encrypted JSON key into the key directory.
    public native Account importKey(byte[] p0, String p1, String p2) throws Exception;

    // ImportPreSaleKey decrypts the given Ethereum presale wallet and stores
    // a key file in the key directory. The key file is encrypted with the same passphrase.
    public native Account importPreSaleKey(byte[] p0, String p1) throws Exception;

    // Lock removes the private key with the given address from memory.
    public native void lock(Address p0) throws Exception;

    // NewAccount generates a new key and stores it into the key directory,
    // encrypting it with the passphrase.
    public native Account newAccount(String p0) throws Exception;

    // SignHash calculates a ECDSA signature for the given hash. The produced
    // signature is in the [R || S || V] format where V is 0 or 1.
    public native byte[] signHash(Address p0, byte[] p1) throws Exception;

    // SignHashPassphrase signs hash if the private key matching the given address
    // can be decrypted with the given passphrase.
    public native byte[] signHashPassphrase(Account p0, String p1, byte[] p2) throws Exception;

    // SignTx signs the given transaction with the requested account.
    public native Transaction signTx(Account p0, Transaction p1, BigInt p2) throws Exception;

    // SignTxPassphrase signs the transaction if the private key matching the
    // given address can be decrypted with the given passphrase.
    public native Transaction signTxPassphrase(Account p0, String p1, Transaction p2, BigInt p3) throws Exception;

    // TimedUnlock unlocks the private key matched by account if the passphrase is correct.
    // If Timeout is positive, the key is locked after the specified time.
    // If account contains no filename, the address must match a unique key.
    public native void timedUnlock(Account p0, String p1, long p2) throws Exception;

    // Unlock unlocks the private key matched by account if the passphrase is correct.
    // It is a shortcut for TimedUnlock with timeout == 0.
    public native void unlock(Account p0, String p1) throws Exception;

    // Update changes the passphrase of an existing account.
    public native void updateAccount(Account p0, String p1, String p2) throws Exception;
}
