/*
 * Walks through the library end to end and prints each result: a hash from hex, a new key store
 * account signing a hash with its passphrase, a node started and stopped for its enode, a string
 * held in an Interface, and the header parsed from ChainTest's JSON.
 */
package org.ethereum.geth;

import org.web3j.utils.Numeric;

import java.io.File;
import java.nio.file.Files;

// Shows the library in use; run it with the agent (see README).
public final class Example {
    public static void main(String[] args) throws Exception {
        Hash hash = new Hash("0x" + "12".repeat(32));
        System.out.println("hash: " + hash.getHex());

        File keys = Files.createTempDirectory("keys").toFile();
        // Keys go to a fresh temporary directory using the light scrypt settings.
        KeyStore store = new KeyStore(keys.getPath(), Geth.LightScryptN, Geth.LightScryptP);
        Account account = store.newAccount("passphrase");
        // newAccount writes one key file, so list()[0] is that file.
        System.out.println("key file: " + keys.list()[0]);
        System.out.println("signature: " + Numeric.toHexString(store.signHashPassphrase(account, "passphrase", hash.getBytes())));

        Node node = new Node(Files.createTempDirectory("node").toString(), new NodeConfig());
        node.start();
        System.out.println("enode: " + node.getNodeInfo().getEnode());
        node.stop();

        Interface value = new Interface();
        value.setString("held in an interface");
        System.out.println("interface: " + value.getString());

        // ChainTest.BLOCK_1 lacks its closing brace, which is added here.
        Header header = new Header(ChainTest.BLOCK_1 + "}");
        System.out.println("header " + header.getNumber() + ": " + header.getHash().getHex());
    }
}
