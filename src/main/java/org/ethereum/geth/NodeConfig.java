/*
 * Wraps a node configuration held on the Go side, reached through a single Seq.Ref, and exposes
 * its eight settings as native getter and setter pairs. Every read and write crosses into native
 * code. So equals, hashCode and toString build their results by calling the getters afresh, not
 * from Java fields. Instances come either from the public constructor, which allocates a new
 * config, or from an existing Ref.
 */
package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// NodeConfig represents the configuration values of a Geth node.
public final class NodeConfig implements Seq.Proxy {
    static {
        // Loading Geth first runs its static initializer, which touches Seq and calls the native
        // init, so the library is ready before any native method here runs.
        Geth.touch();
    }

    private final Seq.Ref ref;

    @Override
    public final int incRefnum() {
        // Adds one Go-side reference for this Ref's number before returning that number.
        int refnum = ref.refnum;
        go.Seq.incGoRef(refnum);
        return refnum;
    }

    public NodeConfig() {
        // Allocates a new Go-side config and keeps only the returned Ref.
        this.ref = __NewNodeConfig();
    }

    private static native Seq.Ref __NewNodeConfig();

    /**
     * Wraps the given Ref as is, without allocating a new config.
     */
    NodeConfig(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NodeConfig)) {
            return false;
        }
        NodeConfig that = (NodeConfig) (o);
        boolean b = true;
        // Object-valued settings are null-checked first, so a null on this side matches only a
        // null on the other.
        if (getBootstrapNodes() == null) {
            b = b && that.getBootstrapNodes() == null;
        } else {
            b = b && getBootstrapNodes().equals(that.getBootstrapNodes());
        }
        // Once b turns false, the && skips the remaining primitive getter calls. For example,
        // MaxPeers of 25 against 50 makes b false here, and the network ID and cache reads that
        // follow are never made.
        b = b && getMaxPeers() == that.getMaxPeers();
        b = b && getEthereumEnabled() == that.getEthereumEnabled();
        b = b && getEthereumNetworkID() == that.getEthereumNetworkID();
        if (getEthereumGenesis() == null) {
            b = b && that.getEthereumGenesis() == null;
        } else {
            b = b && getEthereumGenesis().equals(that.getEthereumGenesis());
        }
        b = b && getEthereumDatabaseCache() == that.getEthereumDatabaseCache();
        if (getEthereumNetStats() == null) {
            b = b && that.getEthereumNetStats() == null;
        } else {
            b = b && getEthereumNetStats().equals(that.getEthereumNetStats());
        }
        b = b && getWhisperEnabled() == that.getWhisperEnabled();
        return b;
    }

    @Override
    public int hashCode() {
        // Primitives are boxed into the array and null settings hash as zero, so the hash covers
        // the same eight values that equals compares.
        return Arrays.hashCode(new Object[]{
                getBootstrapNodes(),
                getMaxPeers(),
                getEthereumEnabled(),
                getEthereumNetworkID(),
                getEthereumGenesis(),
                getEthereumDatabaseCache(),
                getEthereumNetStats(),
                getWhisperEnabled()
        });
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NodeConfig").append("{");
        b.append("BootstrapNodes:").append(getBootstrapNodes()).append(",");
        b.append("MaxPeers:").append(getMaxPeers()).append(",");
        b.append("EthereumEnabled:").append(getEthereumEnabled()).append(",");
        b.append("EthereumNetworkID:").append(getEthereumNetworkID()).append(",");
        b.append("EthereumGenesis:").append(getEthereumGenesis()).append(",");
        b.append("EthereumDatabaseCache:").append(getEthereumDatabaseCache()).append(",");
        b.append("EthereumNetStats:").append(getEthereumNetStats()).append(",");
        // The last entry keeps its trailing comma, giving output that ends in
        // WhisperEnabled:false,}.
        b.append("WhisperEnabled:").append(getWhisperEnabled()).append(",");
        b.append("}");
        return b.toString();
    }

    public final native Enodes getBootstrapNodes();

    public final native void setBootstrapNodes(Enodes v);

    // Max number of server peers to connect to
    public final native long getMaxPeers();

    public final native void setMaxPeers(long v);

    // Whether to start the node in Ethereum mode
    public final native boolean getEthereumEnabled();

    public final native void setEthereumEnabled(boolean v);

    // Network ID to use for selecting peers to connect to
    public final native long getEthereumNetworkID();

    public final native void setEthereumNetworkID(long v);

    // Genesis JSON data to use to initialize the chain
    public final native String getEthereumGenesis();

    public final native void setEthereumGenesis(String v);

    // Number of megabytes to allocate for caching and DB handles
    public final native long getEthereumDatabaseCache();

    public final native void setEthereumDatabaseCache(long v);

    // Network stats reporting target
    public final native String getEthereumNetStats();

    public final native void setEthereumNetStats(String v);

    // Whether to start the node in Whisper mode
    public final native boolean getWhisperEnabled();

    public final native void setWhisperEnabled(boolean v);
}
