/*
 * Keeps a secp256k1 node key as hex in the data directory, creates it on the first start, derives
 * the node ID from its public key, and holds a loopback socket on a free port whose number fills
 * the node info until stop closes it.
 */
package go.geth;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.utils.Numeric;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

// Stand-in of the native package's node: it keeps a node key in its data directory and listens on
// loopback, but talks to no other machine: no peers, no chain.
public final class Node {
    private final File datadir;
    private final NodeConfig config;
    private ServerSocket listener;
    private String id = "";

    Node(String datadir, NodeConfig config) {
        this.datadir = new File(datadir);
        this.config = config;
    }

    public void start() throws Exception {
        if (listener != null) {
            throw new Exception("node already running");
        }
        if (config.EthereumGenesis != null && !config.EthereumGenesis.isEmpty() && !isObject(config.EthereumGenesis)) {
            throw new Exception("invalid genesis: not a JSON object");
        }
        datadir.mkdirs();
        Path nodekey = new File(datadir, "nodekey").toPath();
        if (!Files.exists(nodekey)) {
            Files.writeString(nodekey, Numeric.toHexStringNoPrefixZeroPadded(Keys.createEcKeyPair().getPrivateKey(), 64));
        }
        ECKeyPair key = ECKeyPair.create(Numeric.toBigInt(Files.readString(nodekey).trim()));
        id = Numeric.toHexStringNoPrefixZeroPadded(key.getPublicKey(), 128);
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Geth.log("started node " + getNodeInfo().Enode);
    }

    public void stop() throws Exception {
        if (listener == null) {
            throw new Exception("node not running");
        }
        listener.close();
        listener = null;
        Geth.log("stopped node " + id);
    }

    public NodeInfo getNodeInfo() {
        NodeInfo info = new NodeInfo();
        long port = listener == null ? 0 : listener.getLocalPort();
        info.ID = id;
        info.Name = "stand-in/" + System.getProperty("os.name") + "-" + System.getProperty("os.arch")
                + "/java" + System.getProperty("java.version");
        info.IP = "127.0.0.1";
        info.ListenerPort = port;
        info.DiscoveryPort = port;
        info.ListenerAddress = "127.0.0.1:" + port;
        info.Enode = "enode://" + id + "@127.0.0.1:" + port + "?discport=" + port;
        if (config.EthereumEnabled) {
            info.Protocols.append("eth");
        }
        if (config.WhisperEnabled) {
            info.Protocols.append("shh");
        }
        return info;
    }

    /**
     * Always empty here, unlike the library's node, which lists its connected peers.
     */
    public Slice getPeersInfo() {
        return new Slice();
    }

    public EthereumClient getEthereumClient() throws Exception {
        if (listener == null) {
            throw new Exception("node not running");
        }
        if (!config.EthereumEnabled) {
            throw new Exception("ethereum not enabled");
        }
        return Geth.newEthereumClient(new File(datadir, "node.ipc").getPath());
    }

    private static boolean isObject(String json) {
        try {
            return ObjectMapperFactory.getObjectMapper().readTree(json).isObject();
        } catch (IOException e) {
            return false;
        }
    }
}
