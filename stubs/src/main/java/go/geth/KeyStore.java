package go.geth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.utils.Numeric;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

// Stand-in of the native package's key store: version 3 key files in one directory, scrypt and
// signatures by web3j.
public final class KeyStore {
    private static final ObjectMapper json = ObjectMapperFactory.getObjectMapper();
    private static final DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm-ss.SSSSSSSSS'Z'");

    private final File dir;
    private final int scryptN;
    private final int scryptP;
    private final Map<String, ECKeyPair> unlocked = new ConcurrentHashMap<>();

    KeyStore(String dir, long scryptN, long scryptP) {
        this.dir = new File(dir).getAbsoluteFile();
        this.scryptN = (int) scryptN;
        this.scryptP = (int) scryptP;
    }

    public Slice getAccounts() {
        Slice accounts = new Slice();
        // The directory is rescanned on each call, where the library keeps an account cache that
        // it refreshes from the directory.
        File[] files = dir.listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            try {
                String address = json.readValue(file, WalletFile.class).getAddress();
                accounts.append(new Account(Numeric.hexStringToByteArray(address), "keystore://" + file.getPath()));
            } catch (Exception e) {
                // not a key file
            }
        }
        accounts.items.sort(Comparator.comparing(account -> ((Account) account).url));
        return accounts;
    }

    public boolean hasAddress(byte[] address) {
        return file(address) != null;
    }

    public Account newAccount(String passphrase) throws Exception {
        return store(Keys.createEcKeyPair(), passphrase);
    }

    public Account importECDSAKey(byte[] key, String passphrase) throws Exception {
        return store(ECKeyPair.create(key), passphrase);
    }

    public Account importKey(byte[] keyJSON, String passphrase, String newPassphrase) throws Exception {
        return store(Wallet.decrypt(passphrase, json.readValue(keyJSON, WalletFile.class)), newPassphrase);
    }

    public Account importPreSaleKey(byte[] keyJSON, String passphrase) throws Exception {
        JsonNode wallet = json.readTree(keyJSON);
        byte[] encseed = Geth.hex(wallet.get("encseed").asText());
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(
                    passphrase.toCharArray(), passphrase.getBytes(StandardCharsets.UTF_8), 2000, 128)).getEncoded();
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(encseed, 0, 16));
            ECKeyPair keys = ECKeyPair.create(org.web3j.crypto.Hash.sha3(aes.doFinal(encseed, 16, encseed.length - 16)));
            if (Keys.getAddress(keys).equalsIgnoreCase(Numeric.cleanHexPrefix(wallet.get("ethaddr").asText()))) {
                return store(keys, passphrase);
            }
        } catch (GeneralSecurityException e) {
            // a wrong passphrase leaves bad padding
        }
        throw new Exception("could not decrypt key with given passphrase");
    }

    public byte[] exportKey(Account account, String passphrase, String newPassphrase) throws Exception {
        return json.writeValueAsBytes(Wallet.create(newPassphrase, decrypt(account, passphrase), scryptN, scryptP));
    }

    public void updateAccount(Account account, String passphrase, String newPassphrase) throws Exception {
        json.writeValue(file(account), Wallet.create(newPassphrase, decrypt(account, passphrase), scryptN, scryptP));
    }

    public void deleteAccount(Account account, String passphrase) throws Exception {
        decrypt(account, passphrase);
        if (!file(account).delete()) {
            throw new Exception("could not delete key file");
        }
    }

    public void unlock(Account account, String passphrase) throws Exception {
        timedUnlock(account, passphrase, 0);
    }

    public void timedUnlock(Account account, String passphrase, long timeout) throws Exception {
        ECKeyPair keys = decrypt(account, passphrase);
        String address = Numeric.toHexString(account.address);
        unlocked.put(address, keys);
        if (timeout > 0) {
            CompletableFuture.delayedExecutor(timeout, TimeUnit.NANOSECONDS).execute(() -> unlocked.remove(address, keys));
        }
    }

    public void lock(byte[] address) {
        unlocked.remove(Numeric.toHexString(address));
    }

    public byte[] signHash(byte[] address, byte[] hash) throws Exception {
        return sign(unlocked(address), hash);
    }

    public byte[] signHashPassphrase(Account account, String passphrase, byte[] hash) throws Exception {
        return sign(decrypt(account, passphrase), hash);
    }

    public RawTransaction signTx(Account account, RawTransaction tx, BigInteger chainID) throws Exception {
        return sign(unlocked(account.address), tx, chainID);
    }

    public RawTransaction signTxPassphrase(Account account, String passphrase, RawTransaction tx, BigInteger chainID)
            throws Exception {
        return sign(decrypt(account, passphrase), tx, chainID);
    }

    private static byte[] sign(ECKeyPair keys, byte[] hash) throws Exception {
        if (hash.length != 32) {
            throw new Exception("hash is required to be exactly 32 bytes (" + hash.length + ")");
        }
        Sign.SignatureData signature = Sign.signMessage(hash, keys, false);
        byte[] result = new byte[65];
        System.arraycopy(signature.getR(), 0, result, 0, 32);
        System.arraycopy(signature.getS(), 0, result, 32, 32);
        result[64] = (byte) (signature.getV()[0] - 27);
        return result;
    }

    private static RawTransaction sign(ECKeyPair keys, RawTransaction tx, BigInteger chainID) {
        byte[] signed = TransactionEncoder.signMessage(tx, chainID.longValue(), Credentials.create(keys));
        return TransactionDecoder.decode(Numeric.toHexString(signed));
    }

    private ECKeyPair unlocked(byte[] address) throws Exception {
        ECKeyPair keys = unlocked.get(Numeric.toHexString(address));
        if (keys == null) {
            throw new Exception("authentication needed: password or unlock");
        }
        return keys;
    }

    private ECKeyPair decrypt(Account account, String passphrase) throws Exception {
        return Wallet.decrypt(passphrase, json.readValue(file(account), WalletFile.class));
    }

    private File file(Account account) throws Exception {
        File file = file(account.address);
        if (file == null) {
            throw new Exception("no key for given address or file");
        }
        return file;
    }

    private File file(byte[] address) {
        for (Object account : getAccounts().items) {
            if (Arrays.equals(((Account) account).address, address)) {
                return new File(((Account) account).url.substring("keystore://".length()));
            }
        }
        return null;
    }

    private Account store(ECKeyPair keys, String passphrase) throws Exception {
        String hex = Keys.getAddress(keys);
        byte[] address = Numeric.hexStringToByteArray(hex);
        if (hasAddress(address)) {
            throw new Exception("account already exists");
        }
        dir.mkdirs();
        File file = new File(dir, "UTC--" + time.format(ZonedDateTime.now(ZoneOffset.UTC)) + "--" + hex);
        json.writeValue(file, Wallet.create(passphrase, keys, scryptN, scryptP));
        return new Account(address, "keystore://" + file.getPath());
    }
}
