package go.geth;

import com.fasterxml.jackson.databind.JsonNode;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.protocol.core.methods.response.AbiDefinition;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.List;

// Stand-in of the native package's functions, which the agent binds to the wrappers' static natives.
public final class Geth {
    private static long verbosity = 3;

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

    public static Slice newAddresses(long size) {
        return new Slice(size, () -> new byte[20]);
    }

    public static Slice newAddressesEmpty() {
        return new Slice();
    }

    public static Slice newTopics(long size) {
        return new Slice(size, Slice::new);
    }

    public static Slice newTopicsEmpty() {
        return new Slice();
    }

    public static Slice newLogs() {
        return new Slice();
    }

    public static Slice newHeaders() {
        return new Slice();
    }

    public static Interface newInterface() {
        return new Interface();
    }

    public static Slice newInterfaces(long size) {
        return new Slice(size, Interface::new);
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

    public static Slice foundationBootnodes() {
        // Returns an empty list, where the library returns the network's built-in bootstrap nodes.
        return new Slice();
    }

    public static String mainnetGenesis() {
        // Builds a JSON genesis here, whereas the library's mainnet call returns no spec and
        // leaves the node to its built-in genesis block.
        return genesis(1, "0x0000000000000042", "0x0",
                "0x11bbe8db4e347b4e8c937c1c8370e4b5ed33adb3db69cbdb7a38e1e50b1b82fa", "0x1388", "0x400000000");
    }

    public static String testnetGenesis() {
        return genesis(3, "0x0000000000000042", "0x0", "0x" + "35".repeat(32), "0x1000000", "0x100000");
    }

    public static String rinkebyGenesis() {
        return genesis(4, "0x0000000000000000", "0x58ee40ba",
                "0x" + "00".repeat(32) + "42eb768f2244c8811c63729a21a3569731535f06" + "00".repeat(65), "0x47b760", "0x1");
    }

    private static String genesis(long chainId, String nonce, String timestamp, String extraData, String gasLimit,
                                  String difficulty) {
        return String.format("{\"config\":{\"chainId\":%d},\"nonce\":\"%s\",\"timestamp\":\"%s\",\"extraData\":\"%s\","
                + "\"gasLimit\":\"%s\",\"difficulty\":\"%s\",\"alloc\":{}}", chainId, nonce, timestamp, extraData, gasLimit, difficulty);
    }

    public static NodeConfig newNodeConfig() {
        return new NodeConfig();
    }

    public static Node newNode(String datadir, NodeConfig config) {
        return new Node(datadir, config);
    }

    public static NodeInfo newNodeInfo() {
        return new NodeInfo();
    }

    public static Enode newEnode(String rawurl) throws Exception {
        return new Enode(rawurl);
    }

    public static Slice newEnodes(long size) {
        return new Slice(size, () -> null);
    }

    public static Slice newEnodesEmpty() {
        return new Slice();
    }

    public static EthereumClient newEthereumClient(String rawurl) throws Exception {
        String scheme = rawurl.contains("://") ? rawurl.substring(0, rawurl.indexOf("://")) : "";
        if (!scheme.matches("|https?|wss?")) {
            throw new Exception("no known transport for URL scheme \"" + scheme + "\"");
        }
        return new EthereumClient(rawurl);
    }

    public static BoundContract bindContract(byte[] address, String abi, EthereumClient client) throws Exception {
        return new BoundContract(address, abi(abi), client);
    }

    // Nothing in the API makes the TransactOpts that signs a deployment, so it ends at that check.
    public static BoundContract deployContract(Object auth, String abi, byte[] bytecode, EthereumClient client,
                                               Slice args) throws Exception {
        long inputs = 0;
        for (AbiDefinition definition : abi(abi)) {
            if ("constructor".equals(definition.getType())) {
                inputs = definition.getInputs().size();
            }
        }
        if (args.size() != inputs) {
            throw new Exception("argument count mismatch: " + args.size() + " for " + inputs);
        }
        // Always fails here, where the library signs and sends the creation transaction and
        // returns the bound contract.
        throw new Exception("no transact options to sign the deployment");
    }

    private static AbiDefinition[] abi(String abi) throws Exception {
        return ObjectMapperFactory.getObjectMapper().readValue(abi, AbiDefinition[].class);
    }

    // Contexts, call messages, call options and filter queries are empty structs here.
    public static Object newContext() {
        return new Object();
    }

    public static Object newCallMsg() {
        return new Object();
    }

    public static Object newCallOpts() {
        return new Object();
    }

    public static Object newFilterQuery() {
        return new Object();
    }

    // Levels run from 0 (critical) to 5 (trace); at 3 and up the node says when it starts and stops.
    public static void setVerbosity(long level) {
        verbosity = level;
    }

    static void log(String line) {
        if (verbosity >= 3) {
            System.err.println(line);
        }
    }

    public static Header newHeaderFromRLP(byte[] rlp) throws Exception {
        return new Header(decode(rlp, "header"));
    }

    public static Header newHeaderFromJSON(String json) throws Exception {
        return new Header(Header.fromJSON(json(json)));
    }

    public static Block newBlockFromRLP(byte[] rlp) throws Exception {
        return new Block(decode(rlp, "block"));
    }

    public static Block newBlockFromJSON(String json) throws Exception {
        return new Block(Block.fromJSON(json(json)));
    }

    public static Receipt newReceiptFromRLP(byte[] rlp) throws Exception {
        return new Receipt(decode(rlp, "receipt"));
    }

    public static Receipt newReceiptFromJSON(String json) throws Exception {
        return new Receipt(Receipt.fromJSON(json(json)));
    }

    public static RawTransaction newTransactionFromRLP(byte[] rlp) throws Exception {
        try {
            return TransactionDecoder.decode(Numeric.toHexString(rlp));
        } catch (RuntimeException e) {
            throw new Exception("invalid transaction rlp");
        }
    }

    public static RawTransaction newTransactionFromJSON(String json) throws Exception {
        return newTransactionFromRLP(RlpEncoder.encode(transactionRLP(json(json))));
    }

    static RlpList transactionRLP(JsonNode json) throws Exception {
        return new RlpList(quantity(json, "nonce"), quantity(json, "gasPrice"), quantity(json, "gas"), data(json, "to"),
                quantity(json, "value"), data(json, "input"), quantity(json, "v"), quantity(json, "r"), quantity(json, "s"));
    }

    private static JsonNode json(String json) throws Exception {
        return ObjectMapperFactory.getObjectMapper().readTree(json);
    }

    static JsonNode field(JsonNode json, String name) throws Exception {
        JsonNode value = json.get(name);
        if (value == null) {
            throw new Exception("missing " + name);
        }
        return value;
    }

    static RlpString quantity(JsonNode json, String name) throws Exception {
        try {
            return RlpString.create(Numeric.decodeQuantity(field(json, name).asText()));
        } catch (RuntimeException e) {
            throw new Exception("invalid " + name);
        }
    }

    // A null value is empty data, as the recipient of a contract creation.
    static RlpString data(JsonNode json, String name) throws Exception {
        JsonNode value = field(json, name);
        return RlpString.create(value.isNull() ? new byte[0] : hex(value.asText()));
    }

    private static RlpType decode(byte[] rlp, String what) throws Exception {
        try {
            List<RlpType> items = RlpDecoder.decode(rlp).getValues();
            if (items.size() == 1) {
                return items.get(0);
            }
        } catch (RuntimeException e) {
            // malformed
        }
        throw new Exception("invalid " + what + " rlp");
    }

    static List<RlpType> list(RlpType rlp, int size, String what) throws Exception {
        if (!(rlp instanceof RlpList) || size >= 0 && ((RlpList) rlp).getValues().size() != size) {
            throw new Exception("invalid " + what);
        }
        return ((RlpList) rlp).getValues();
    }

    // The bytes of an RLP string; a size of 0 takes any length.
    static byte[] bytes(RlpType rlp, int size, String what) throws Exception {
        if (!(rlp instanceof RlpString) || size > 0 && ((RlpString) rlp).getBytes().length != size) {
            throw new Exception("invalid " + what);
        }
        return ((RlpString) rlp).getBytes();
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
