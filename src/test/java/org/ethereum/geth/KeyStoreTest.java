/*
 * Tests the file-backed KeyStore against web3j: an imported key signs only while unlocked and its
 * signature recovers to the right address, key files follow passphrase changes, export and import
 * move a key between stores, a timed unlock expires, transactions are signed for a chain id, and a
 * presale wallet built here with JCE primitives imports. Each test opens stores in its own
 * temporary directory, so no state carries between tests.
 */
package org.ethereum.geth;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KeyStoreTest {
    /**
     * A 32-byte digest, the length signHash requires; 31 bytes fails below.
     */
    static final byte[] HASH = new byte[32];
    /**
     * Raw private key in hex, also used by ChainTest to sign a transaction.
     */
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    @TempDir
    File dir;

    /**
     * Each name gives a separate store in a subfolder of the test's temporary directory, using the
     * light scrypt settings.
     */
    KeyStore store(String name) {
        return new KeyStore(new File(dir, name).getPath(), Geth.LightScryptN, Geth.LightScryptP);
    }

    @Test
    void importedKeySignsOnlyWhileUnlocked() throws Exception {
        KeyStore store = store("keys");
        Account account = store.importECDSAKey(Numeric.hexStringToByteArray(KEY), "pass");
        String address = Credentials.create(KEY).getAddress();
        Address wrapped = Geth.newAddressFromHex(address);
        assertTrue(store.hasAddress(wrapped));
        // Importing does not unlock, so signing without a passphrase fails at first.
        assertThrows(Exception.class, () -> store.signHash(wrapped, HASH));
        store.unlock(account, "pass");
        byte[] signature = store.signHash(wrapped, HASH);
        // The 65-byte signature is r, s, then a recovery id of 0 or 1.
        assertTrue(signature[64] == 0 || signature[64] == 1);
        // web3j wants v as 27 or 28, so 27 is added; bytes 0 to 31 are r and 32 to 63 are s.
        BigInteger key = Sign.signedMessageHashToKey(HASH, new Sign.SignatureData((byte) (signature[64] + 27),
                Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64)));
        // The key recovered from the signature must give the account's address, proving the right
        // key signed.
        assertEquals(address, "0x" + Keys.getAddress(key));
        // An unlocked key still rejects a 31-byte hash.
        assertThrows(Exception.class, () -> store.signHash(wrapped, new byte[31]));
        store.lock(wrapped);
        // lock takes away signing again.
        assertThrows(Exception.class, () -> store.signHash(wrapped, HASH));
    }

    @Test
    void keyFilesFollowTheirPassphrase() throws Exception {
        KeyStore store = store("keys");
        Account account = store.newAccount("old");
        String[] files = new File(dir, "keys").list();
        assertEquals(1, files.length);
        // Key file names follow UTC--, a time part, then the 40 hex digits of the address.
        assertTrue(files[0].matches("UTC--.+--[0-9a-f]{40}"));
        // A wrong passphrase blocks unlocking, passphrase signing and deletion alike.
        assertThrows(Exception.class, () -> store.unlock(account, "wrong"));
        assertThrows(Exception.class, () -> store.signHashPassphrase(account, "wrong", HASH));
        assertThrows(Exception.class, () -> store.deleteAccount(account, "wrong"));
        // After updateAccount only the new passphrase opens the key.
        store.updateAccount(account, "old", "new");
        assertThrows(Exception.class, () -> store.unlock(account, "old"));
        store.unlock(account, "new");

        KeyStore other = store("other");
        // The export is encrypted under export; the other store decrypts it with that and keeps
        // the key under other.
        byte[] exported = store.exportKey(account, "new", "export");
        other.importKey(exported, "export", "other");
        // The address is read from the last 40 characters of the key file name.
        assertTrue(other.hasAddress(Geth.newAddressFromHex(files[0].substring(files[0].length() - 40))));
        // Importing the same key a second time into one store fails.
        assertThrows(Exception.class, () -> other.importKey(exported, "export", "other"));
        store.deleteAccount(account, "new");
        // Deleting the account removes its key file, leaving the folder empty.
        assertEquals(0, new File(dir, "keys").list().length);
    }

    @Test
    void timedUnlockLocksAgain() throws Exception {
        KeyStore store = store("keys");
        Account account = store.importECDSAKey(Numeric.hexStringToByteArray(KEY), "pass");
        Address address = Geth.newAddressFromHex(Credentials.create(KEY).getAddress());
        // 200_000_000 is 0.2 s counted in nanoseconds; the 600 ms sleep below must outlast it for
        // signing to fail again.
        store.timedUnlock(account, "pass", 200_000_000L);
        assertNotNull(store.signHash(address, HASH));
        Thread.sleep(600);
        assertThrows(Exception.class, () -> store.signHash(address, HASH));
    }

    @Test
    void signsTransactionsForAChain() throws Exception {
        KeyStore store = store("keys");
        Account account = store.newAccount("pass");
        Transaction tx = Geth.newTransaction(0, Geth.newAddressFromHex("0x" + "11".repeat(20)), Geth.newBigInt(1),
                21000, Geth.newBigInt(1), new byte[0]);
        store.unlock(account, "pass");
        // Chain id 4 is passed to both signing paths: one relies on the unlock above, the other on
        // the passphrase.
        assertNotNull(store.signTx(account, tx, Geth.newBigInt(4)));
        assertNotNull(store.signTxPassphrase(account, "pass", tx, Geth.newBigInt(4)));
        assertThrows(Exception.class, () -> store.signTxPassphrase(account, "wrong", tx, Geth.newBigInt(4)));
    }

    @Test
    void importsAPresaleWallet() throws Exception {
        // Builds a presale wallet by hand: the key is PBKDF2 with HMAC-SHA256 over the passphrase,
        // salted with the passphrase itself, 2000 rounds, 128 bits.
        byte[] seed = "a chosen presale seed".getBytes(StandardCharsets.UTF_8);
        String pass = "presale";
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(
                pass.toCharArray(), pass.getBytes(StandardCharsets.UTF_8), 2000, 128)).getEncoded();
        byte[] iv = new byte[16];
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // encseed is the hex of the 16-byte all-zero IV followed by the hex of the AES-CBC
        // ciphertext of the seed.
        String encseed = Numeric.toHexStringNoPrefix(iv) + Numeric.toHexStringNoPrefix(aes.doFinal(seed));
        // The address comes from using the Keccak-256 hash of the seed as the private key.
        String address = Credentials.create(Numeric.toHexString(org.web3j.crypto.Hash.sha3(seed))).getAddress();
        byte[] wallet = ("{\"encseed\":\"" + encseed + "\",\"ethaddr\":\"" + address + "\"}").getBytes();

        KeyStore store = store("keys");
        // A wrong passphrase cannot decrypt the seed, so the import throws.
        assertThrows(Exception.class, () -> store.importPreSaleKey(wallet, "wrong"));
        store.importPreSaleKey(wallet, pass);
        assertTrue(store.hasAddress(Geth.newAddressFromHex(address)));
    }
}
