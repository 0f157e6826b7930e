package org.ethereum.geth;

import go.Seq;

/**
 * Static entry points into the native library. The class is abstract and its constructor is
 * private, so it only carries static members. Loading it runs the native setup once.
 */
public abstract class Geth {
    static {
        // Seq is touched first, so its own static setup has already run by the time _init calls
        // into native code.
        Seq.touch();
        _init();
    }

    private Geth() {
    }

    /**
     * This method is empty on purpose. Calling it forces this class to load, which runs the static
     * block above exactly once. Every wrapper class calls it from its own static block before it
     * uses its native methods.
     */
    public static void touch() {
    }

    private static native void _init();

    /**
     * Light preset for NewKeyStore: N = 4096 (2^12) with P = 6. Scrypt time and memory grow
     * linearly with N, so each pass costs 1/64 of the standard preset. The higher P makes up part
     * of that.
     */
    static public final long LightScryptN = 4096; // light memory-hard
    static public final long LightScryptP = 6;    // light concurrency

    /**
     * Standard preset: N = 262144 (2^18), which is 64 times the light N, with P = 1. Pass N and P
     * together as a pair. Mixing presets gives a cost that matches neither.
     */
    static public final long StandardScryptN = 262144; // standard memory-hard
    static public final long StandardScryptP = 1;      // standard concurrency

    // NewContext returns an empty, initialized Context to be modified for specific use-cases.
    public static native Context newContext();

    // BoundContract is a high level wrapper around an abi.BoundContract.
    public static native BoundContract bindContract(Address address, String abi, EthereumClient client) throws Exception;

    // DeployContract deploys a new contract, binding an instance of BoundContract to it.
    public static native BoundContract deployContract(TransactOpts auth, String abi, byte[] bytecode, EthereumClient client, Interfaces args) throws Exception;

    // Stringify MainnetGenesis, RinkebyGenesis, and TestnetGenesis
    public static native String mainnetGenesis();

    /**
     * Each genesis getter returns JSON text, which is the form NodeConfig.setEthereumGenesis
     * takes.
     */
    public static native String rinkebyGenesis();

    public static native String testnetGenesis();

    // Returns the foundation bootstrap nodes.
    public static native Enodes foundationBootnodes();

    // AddressFromBytes sets the address to the value of b.
    public static native Address newAddressFromBytes(byte[] bytes) throws Exception;

    // AddressFromHex sets the address to the value of s, which is interpreted as a
    // hex-encoded string.
    public static native Address newAddressFromHex(String s) throws Exception;

    // Addresses represents a slice of accounts.
    public static native Addresses newAddresses(long size);

    // Addresses represents a slice of accounts.
    public static native Addresses newAddressesEmpty();

    // NewBigInt allocates and returns a new BigInt set to x.
    public static native BigInt newBigInt(long x);

    // Parses a block from its JSON representation.
    public static native Block newBlockFromJSON(String json) throws Exception;

    // Parses a block from its RLP representation.
    public static native Block newBlockFromRLP(byte[] blockRLP) throws Exception;

    // Creates a new, empty contract call message.
    public static native CallMsg newCallMsg();

    // Creates a new, empty set of call options.
    public static native CallOpts newCallOpts();

    // NewEnode parses a node designator.
    public static native Enode newEnode(String rawurl) throws Exception;

    // NewEnodes creates a slice of uninitialized enodes.
    public static native Enodes newEnodes(long size);

    // NewEnodesEmpty creates an empty slice of enodes.
    public static native Enodes newEnodesEmpty();

    // EthereumClient provides access to the Ethereum APIs.
    public static native EthereumClient newEthereumClient(String rawurl) throws Exception;

    // Filter represents a contract event logs retrieval filter configuration.
    public static native FilterQuery newFilterQuery();

    // HashFromBytes sets the hash to the value of b.
    public static native Hash newHashFromBytes(byte[] b) throws Exception;

    // HashFromHex sets the hash to the value of s, which is interpreted as a
    // hex-encoded string.
    public static native Hash newHashFromHex(String s) throws Exception;

    // Hashes represents a slice of hashes.
    public static native Hashes newHashes(long size);

    // Hashes represents a slice of hashes.
    public static native Hashes newHashesEmpty();

    // Header represents a block header in the Ethereum blockchain.
    public static native Header newHeaderFromJSON(String json) throws Exception;

    // Parses a block header from its RLP representation.
    public static native Header newHeaderFromRLP(byte[] headerRLP) throws Exception;

    // NewInterface creates a new interface pointer.
    public static native Interface newInterface();

    // Interfaces represents a slice of interfaces.
    public static native Interfaces newInterfaces(long size);

    // NewKeyStore creates a keystore for Ethereum keys in a specific directory.
    public static native KeyStore newKeyStore(String keydir, long scryptN, long scryptP);

    // NewNode creates and configures a new Geth node.
    public static native Node newNode(String datadir, NodeConfig config) throws Exception;

    // NewNodeConfig creates a new node option set, initialized to the default values.
    public static native NodeConfig newNodeConfig();

    // Receipt represents the results of a transaction.
    public static native Receipt newReceiptFromJSON(String json) throws Exception;

    // Receipt represents the results of a transaction.
    public static native Receipt newReceiptFromRLP(byte[] receiptRLP) throws Exception;

    // Topics represents a slice of topics.
    public static native Topics newTopics(long size);

    // Topics represents a slice of topics.
    public static native Topics newTopicsEmpty();

    // Transaction  represents an Ethereum transaction.
    public static native Transaction newTransaction(long nonce, Address to, BigInt amount, long gasLimit, BigInt gasPrice, byte[] data);

    // Transaction represents an Ethereum transaction.
    public static native Transaction newTransactionFromJSON(String json) throws Exception;

    // Transaction represents an Ethereum transaction.
    public static native Transaction newTransactionFromRLP(byte[] txRLP) throws Exception;

    // SetVerbosity sets the global verbosity level.
    public static native void setVerbosity(long v);

    // Signer is an interface for an Ethereum account manager to sign transactions.
    private static final class proxySigner implements Seq.Proxy, Signer {
        /**
         * Number of the Go-side object that this proxy stands for.
         */
        private final Seq.Ref ref;

        /**
         * Raises the Go reference count before the number is handed out, so the Go object outlives
         * the hand-off. The same number is then returned.
         */
        public final int incRefnum() {
            int refnum = ref.refnum;
            go.Seq.incGoRef(refnum);
            return refnum;
        }

        /**
         * Wraps an existing reference; no new Go object is made.
         */
        proxySigner(Seq.Ref ref) {
            this.ref = ref;
        }

        // Sign signs the transaction tx with the account a.
        public native Transaction sign(Address address, Transaction tx) throws Exception;
    }

    // NewHeadHandler is a client-side subscription callback to invoke on events and
    // subscription failure.
    private static final class proxyNewHeadHandler implements Seq.Proxy, NewHeadHandler {
        private final Seq.Ref ref;

        /**
         * Same counting rule as in proxySigner: the count is raised before the number leaves this
         * object.
         */
        public final int incRefnum() {
            int refnum = ref.refnum;
            go.Seq.incGoRef(refnum);
            return refnum;
        }

        proxyNewHeadHandler(Seq.Ref ref) {
            this.ref = ref;
        }

        // Invoked on a non-blocking subscription error.
        public native void onError(String failure);

        // Invoked on a new block header.
        public native void onNewHead(Header header);
    }

    // FilterLogsHandler is a client-side subscription callback to invoke on events and
    // subscription failure.
    private static final class proxyFilterLogsHandler implements Seq.Proxy, FilterLogsHandler {
        private final Seq.Ref ref;

        /**
         * Same counting rule as in proxySigner.
         */
        public final int incRefnum() {
            int refnum = ref.refnum;
            go.Seq.incGoRef(refnum);
            return refnum;
        }

        proxyFilterLogsHandler(Seq.Ref ref) {
            this.ref = ref;
        }

        // Invoked on a non-blocking subscription error.
        public native void onError(String failure);

        // Invoked on a new filtered log.
        public native void onFilterLogs(Log result);
    }
}
