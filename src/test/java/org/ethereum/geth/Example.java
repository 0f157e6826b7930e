package org.ethereum.geth;

// Shows the library in use; run it with the agent (see README).
public final class Example {
    public static void main(String[] args) throws Exception {
        Hash hash = new Hash("0x" + "12".repeat(32));
        System.out.println("hash: " + hash.getHex());
    }
}
