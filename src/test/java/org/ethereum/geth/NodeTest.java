/*
 * Tests Node and NodeConfig: a started node reports a parseable enode, its listener port and a
 * 128-digit ID that stays the same across restarts; start, stop and getEthereumClient follow the
 * running state; NodeConfig equality, hashing and toString follow its settings; and each kind of
 * bad enode string gives its own error.
 */
package org.ethereum.geth;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeTest {
    @TempDir
    File dir;

    @Test
    void nodeStartsAndKeepsItsKey() throws Exception {
        NodeConfig config = new NodeConfig();
        config.setMaxPeers(5);
        config.setEthereumNetworkID(4);
        config.setEthereumGenesis(Geth.rinkebyGenesis());
        Node node = new Node(dir.getPath(), config);
        node.start();
        NodeInfo info = node.getNodeInfo();
        assertNotNull(Geth.newEnode(info.getEnode()));
        assertTrue(info.getListenerPort() > 0);
        assertTrue(info.getEnode().contains(":" + info.getListenerPort()));
        // 128 hex digits, so the node ID is 64 bytes.
        assertTrue(info.getID().matches("[0-9a-f]{128}"));
        node.stop();
        node.start();
        // The ID survives stop and start, so the node keeps its key in dir.
        assertEquals(info.getID(), node.getNodeInfo().getID());
        node.stop();
    }

    @Test
    void startStopAndClientFollowTheRunningState() throws Exception {
        Node node = Geth.newNode(dir.getPath(), Geth.newNodeConfig());
        // Stopping a node never started is an error, as is starting one twice.
        assertThrows(Exception.class, node::stop);
        node.start();
        assertThrows(Exception.class, node::start);
        assertNotNull(node.getEthereumClient());
        node.stop();
        // The client is only available while the node runs.
        assertThrows(Exception.class, node::getEthereumClient);

        NodeConfig config = new NodeConfig();
        // A genesis that is not JSON must make building or starting the node fail.
        config.setEthereumGenesis("not json");
        assertThrows(Exception.class, () -> new Node(dir.getPath(), config).start());
    }

    @Test
    void configEqualityFollowsItsSettings() {
        NodeConfig a = new NodeConfig();
        NodeConfig b = new NodeConfig();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setMaxPeers(1);
        assertNotEquals(a, b);
        // One changed setting must change both equality and the hash.
        assertNotEquals(a.hashCode(), b.hashCode());
        // toString names every setting, with defaults such as 25 peers, network 1 and a cache of
        // 16.
        for (String name : Set.of("BootstrapNodes", "MaxPeers:25", "EthereumEnabled:true", "EthereumNetworkID:1",
                "EthereumGenesis", "EthereumDatabaseCache:16", "EthereumNetStats", "WhisperEnabled:false")) {
            assertTrue(a.toString().contains(name), name);
        }
    }

    @Test
    void enodeNamesWhatIsWrong() {
        // 64 bytes in hex, the length of a node ID.
        String id = "ab".repeat(64);
        // Three faults: a wrong scheme, a short ID, and a host name in place of an IP.
        Set<String> messages = Set.of(
                assertThrows(Exception.class, () -> Geth.newEnode("http://" + id + "@127.0.0.1:30303")).getMessage(),
                assertThrows(Exception.class, () -> Geth.newEnode("enode://abcd@127.0.0.1:30303")).getMessage(),
                assertThrows(Exception.class, () -> Geth.newEnode("enode://" + id + "@example.org:30303")).getMessage());
        // All three messages differ, so each error names its own fault.
        assertEquals(3, messages.size());
    }
}
