/*
 * Checks that a Hash keeps the same hex and bytes through every setter and factory, that wrong
 * lengths and bad hex throw, and that Hashes lists pre-size, grow by append and reject indexes
 * outside their size.
 */
package org.ethereum.geth;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HashTest {
    /**
     * 32 bytes in hex: thirty-one 0xab bytes then 0x01, with the prefix.
     */
    static final String HEX = "0x" + "ab".repeat(31) + "01";

    @Test
    void hashKeepsItsHexAndBytes() throws Exception {
        // Hex without the 0x prefix still parses, and getHex adds the prefix back.
        Hash hash = new Hash(HEX.substring(2));
        assertEquals(HEX, hash.getHex());
        assertEquals(HEX, Geth.newHashFromBytes(hash.getBytes()).getHex());
        hash.setBytes(new byte[32]);
        assertArrayEquals(new byte[32], hash.getBytes());
        hash.setHex(HEX);
        assertEquals(HEX, hash.getHex());
    }

    @Test
    void wrongLengthAndBadHexAreErrors() {
        assertThrows(Exception.class, () -> new Hash(new byte[31]));
        assertThrows(Exception.class, () -> Geth.newHashFromHex("0x" + "zz".repeat(32)));
        // 0x1 is far short of 32 bytes, so setHex rejects it.
        assertThrows(Exception.class, () -> new Hash(HEX).setHex("0x1"));
    }

    @Test
    void hashesGrowAndGuardTheirIndex() throws Exception {
        Hashes sized = new Hashes(2);
        // A sized list starts filled with all-zero hashes.
        assertEquals("0x" + "00".repeat(32), sized.get(1).getHex());
        sized.set(1, new Hash(HEX));
        assertEquals(HEX, sized.get(1).getHex());
        Hashes empty = Geth.newHashesEmpty();
        empty.append(new Hash(HEX));
        assertEquals(1, empty.size());
        assertEquals(HEX, empty.get(0).getHex());
        // After one append only index 0 exists.
        assertThrows(Exception.class, () -> empty.get(1));
        // Negative indexes are rejected by set as well as get.
        assertThrows(Exception.class, () -> sized.set(-1, new Hash(HEX)));
    }
}
