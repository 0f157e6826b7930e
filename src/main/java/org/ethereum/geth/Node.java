package org.ethereum.geth;

import go.Seq;

import java.util.Arrays;

// Node represents a single node within a peer-to-peer network.
public final class Node implements Seq.Proxy {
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

    // NewNode creates and configures a new Geth node.
    public Node(String datadir, NodeConfig config) {
        // Creates the Go-side node from datadir and config. It does not run until start() is
        // called, and stop() ends it.
        this.ref = __NewNode(datadir, config);
    }

    private static native Seq.Ref __NewNode(String datadir, NodeConfig config);

    /**
     * Wraps an existing reference without creating a node.
     */
    Node(Seq.Ref ref) {
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Node)) {
            return false;
        }
        Node that = (Node) (o);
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
        b.append("Node").append("{");
        b.append("}");
        return b.toString();
    }

    // GetEthereumClient retrieves a client to access the Ethereum subsystem.
    public native EthereumClient getEthereumClient() throws Exception;

    // GetNodeInfo gathers and returns a collection of metadata known about the host.
    public native NodeInfo getNodeInfo();

    // GetPeersInfo returns an array of metadata objects describing connected peers.
    public native PeerInfos getPeersInfo();

    // Start creates a live P2P node and starts running it.
    public native void start() throws Exception;

    // Stop terminates a running node along with all it's services.
    public native void stop() throws Exception;
}
