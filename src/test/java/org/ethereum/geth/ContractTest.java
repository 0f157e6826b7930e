/*
 * Exercises the contract-side helpers: the Interface value holder and Interfaces list, address
 * parsing, empty Logs and Headers lists, client URL schemes, and the checks bindContract and
 * deployContract make on their ABI and arguments.
 */
package org.ethereum.geth;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ContractTest {
    static final String ADDRESS = "0x" + "12".repeat(20);

    @Test
    void interfaceHoldsOneKindAtATime() throws Exception {
        Interface value = new Interface();
        value.setInt64(7);
        assertEquals(7, value.getInt64());
        value.setHash(new Hash(HashTest.HEX));
        assertEquals(HashTest.HEX, value.getHash().getHex());
        value.setDefaultInt32();
        assertEquals(0, value.getInt32());
        value.setDefaultString();
        assertEquals("", value.getString());
        // Each setter replaces the kind held; after setDefaultString the value is a string, so
        // reading it as int64 throws.
        assertThrows(Exception.class, value::getInt64);

        // A list of two slots; only slot 1 is filled below.
        Interfaces values = new Interfaces(2);
        values.set(1, value);
        assertEquals("", values.get(1).getString());
        // Slot 0 was never set, so it holds no string to read.
        assertThrows(Exception.class, () -> values.get(0).getString());
        // Index 2 is past the end of a two-slot list.
        assertThrows(Exception.class, () -> values.get(2));
    }

    @Test
    void addressesAndListsGuardTheirInput() {
        // Nineteen bytes is one short of an address.
        assertThrows(Exception.class, () -> Geth.newAddressFromBytes(new byte[19]));
        // Twenty bytes' worth of characters, but not valid hex.
        assertThrows(Exception.class, () -> Geth.newAddressFromHex("0x" + "zz".repeat(20)));
        Logs logs = new Logs();
        assertEquals(0, logs.size());
        assertThrows(Exception.class, () -> logs.get(0));
        Headers headers = new Headers();
        assertEquals(0, headers.size());
        assertThrows(Exception.class, () -> headers.get(0));
    }

    @Test
    void clientTakesKnownSchemesOnly() throws Exception {
        assertNotNull(Geth.newEthereumClient("http://127.0.0.1:8545"));
        // The error for an unknown scheme must name that scheme.
        assertTrue(assertThrows(Exception.class, () -> Geth.newEthereumClient("ftp://x")).getMessage().contains("ftp"));
    }

    @Test
    void contractsNeedAnAbiAndTheirArguments() throws Exception {
        EthereumClient client = Geth.newEthereumClient("ws://localhost:8546");
        Address address = Geth.newAddressFromHex(ADDRESS);
        String abi = "[{\"type\":\"function\",\"name\":\"get\",\"inputs\":[],\"outputs\":[{\"name\":\"\",\"type\":\"uint256\"}]}]";
        assertNotNull(Geth.bindContract(address, abi, client));
        assertThrows(Exception.class, () -> Geth.bindContract(address, "not json", client));
        String constructor = "[{\"type\":\"constructor\",\"inputs\":[{\"name\":\"x\",\"type\":\"uint256\"}]}]";
        // The constructor takes one uint256 yet zero arguments are given, so the error mentions
        // the count; the transact options are null.
        Exception e = assertThrows(Exception.class,
                () -> Geth.deployContract(null, constructor, new byte[1], client, new Interfaces(0)));
        assertTrue(e.getMessage().contains("count"));
    }
}
