/*
 * Checks that headers, blocks, receipts and transactions parse from both JSON and RLP, keep their
 * hash through a round trip, and reject malformed input by throwing. RLP input is built with the
 * web3j encoder, and the signed transaction is produced with web3j from the key KeyStoreTest
 * shares, so the library's decoders read bytes it did not write itself. The JSON header text
 * BLOCK_1 is shared with Example.
 */
package org.ethereum.geth;

import org.junit.jupiter.api.Test;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Numeric;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChainTest {
    static final String PARENT = "0xd4e56740f876aef8c010b86a40d5f56745a118d0906a34e69aec8c0db1cb8fa3";
    /**
     * Expected hash of the header described by BLOCK_1; every round trip below must reproduce it.
     */
    static final String HASH = "0x88e96d4537bea4d9c05d12549907b32561d3bf31f45aae734cdc119f13406cb6";
    static final String EMPTY_ROOT = "0x56e81f171bcc55a6ff8345e692c0f86e5b48e01b996cadc001622fb5e363b421";
    /**
     * Left without its closing brace so each test can close it at once or first append fields such
     * as transactions and uncles; gasLimit 0x1388 is 5000 and logsBloom is 256 zero bytes.
     */
    static final String BLOCK_1 = "{\"parentHash\":\"" + PARENT + "\","
            + "\"sha3Uncles\":\"0x1dcc4de8dec75d7aab85b567b6ccd41ad312451b948a7413f0a142fd40d49347\","
            + "\"miner\":\"0x05a56e2d52c817161883f50c441c3228cfe54d9f\","
            + "\"stateRoot\":\"0xd67e4d450343046425ae4271474353857ab860dbc0a1dde64b41b5cd3a532bf3\","
            + "\"transactionsRoot\":\"" + EMPTY_ROOT + "\",\"receiptsRoot\":\"" + EMPTY_ROOT + "\","
            + "\"logsBloom\":\"0x" + "00".repeat(256) + "\",\"difficulty\":\"0x3ff800000\",\"number\":\"0x1\","
            + "\"gasLimit\":\"0x1388\",\"gasUsed\":\"0x0\",\"timestamp\":\"0x55ba4224\","
            + "\"extraData\":\"0x476574682f76312e302e302f6c696e75782f676f312e342e32\","
            + "\"mixHash\":\"0x969b900de27b6ac6a67742365dd65f55a0526c41fd18e1b16f1a1215c2e66f59\","
            + "\"nonce\":\"0x539bd4979fef1ec4\"";

    @Test
    void headerKeepsItsHashThroughJSONAndRLP() throws Exception {
        Header header = new Header(BLOCK_1 + "}");
        assertEquals(HASH, header.getHash().getHex());
        assertEquals(1, header.getNumber());
        assertEquals(5000, header.getGasLimit());
        assertEquals(PARENT, header.getParentHash().getHex());
        // Re-encoding to RLP and parsing back must give the same hash, so neither path may drop or
        // alter a field.
        assertEquals(HASH, new Header(header.encodeRLP()).getHash().getHex());
        assertEquals(HASH, Geth.newHeaderFromJSON(header.encodeJSON()).getHash().getHex());
        // toString begins with Header( and the hex hash, so the hash is what identifies a header
        // in printed output.
        assertTrue(header.toString().startsWith("Header(" + HASH + ")"));
    }

    @Test
    void malformedHeadersAreErrors() {
        // Renaming stateRoot removes a required field; the error message must name the missing
        // one.
        Exception missing = assertThrows(Exception.class, () -> new Header(BLOCK_1.replace("stateRoot", "root") + "}"));
        assertTrue(missing.getMessage().contains("stateRoot"));
        // A one-element RLP list has far too few fields to be a header.
        assertThrows(Exception.class, () -> new Header(RlpEncoder.encode(new RlpList(RlpString.create(1)))));
    }

    @Test
    void blocksAndReceiptsReadBothForms() throws Exception {
        // RlpDecoder returns a list of top-level items, so get(0) is the header's own RLP list,
        // reused to build blocks.
        RlpType header = RlpDecoder.decode(new Header(BLOCK_1 + "}").encodeRLP()).getValues().get(0);
        // Block RLP is the list [header, transactions, uncles]; empty transaction and uncle lists
        // are accepted.
        assertNotNull(Geth.newBlockFromRLP(RlpEncoder.encode(new RlpList(header, new RlpList(), new RlpList()))));
        assertNotNull(Geth.newBlockFromJSON(BLOCK_1 + ",\"transactions\":[],\"uncles\":[]}"));
        // The header alone is not a block.
        assertThrows(Exception.class, () -> Geth.newBlockFromRLP(RlpEncoder.encode(header)));
        // JSON lacking the transactions and uncles keys is rejected.
        assertThrows(Exception.class, () -> Geth.newBlockFromJSON(BLOCK_1 + "}"));

        // A log as [20-byte address, [one 32-byte topic], empty data].
        RlpList log = new RlpList(RlpString.create(new byte[20]), new RlpList(RlpString.create(new byte[32])),
                RlpString.create(new byte[0]));
        // Receipt RLP is [status 1, cumulative gas 21000, 256-byte bloom, logs].
        assertNotNull(Geth.newReceiptFromRLP(RlpEncoder.encode(new RlpList(RlpString.create(1),
                RlpString.create(21000), RlpString.create(new byte[256]), new RlpList(log)))));
        // The same receipt in JSON: 0x5208 is 21000, with one zeroed log.
        String receipt = "{\"status\":\"0x1\",\"cumulativeGasUsed\":\"0x5208\",\"logsBloom\":\"0x" + "00".repeat(256)
                + "\",\"logs\":[{\"address\":\"0x" + "00".repeat(20) + "\",\"topics\":[\"0x" + "00".repeat(32)
                + "\"],\"data\":\"0x\"}]}";
        assertNotNull(Geth.newReceiptFromJSON(receipt));
        // A 255-byte bloom, one byte short, must fail.
        assertThrows(Exception.class, () -> Geth.newReceiptFromRLP(RlpEncoder.encode(new RlpList(RlpString.create(1),
                RlpString.create(21000), RlpString.create(new byte[255]), new RlpList()))));
        // Renaming logs to events leaves the required logs key missing.
        assertThrows(Exception.class, () -> Geth.newReceiptFromJSON(receipt.replace("logs", "events")));
    }

    @Test
    void transactionsReadEveryForm() throws Exception {
        // A null recipient is accepted by newTransaction.
        assertNotNull(Geth.newTransaction(1, null, Geth.newBigInt(0), 100000, Geth.newBigInt(1), new byte[]{1}));
        // Nonce 1, gas price 10, gas limit 21000, value 5, sent to an address of twenty 0x22
        // bytes.
        RawTransaction raw = RawTransaction.createEtherTransaction(BigInteger.ONE, BigInteger.TEN,
                BigInteger.valueOf(21000), "0x" + "22".repeat(20), BigInteger.valueOf(5));
        // Signing with chain id 4 makes web3j put that id into v, so the RLP carries a chain-bound
        // signature.
        byte[] rlp = TransactionEncoder.signMessage(raw, 4, Credentials.create(KeyStoreTest.KEY));
        assertNotNull(Geth.newTransactionFromRLP(rlp));
        // Decoded back only to read v, r and s for the JSON form below.
        SignedRawTransaction signed = (SignedRawTransaction) TransactionDecoder.decode(Numeric.toHexString(rlp));
        // JSON mirrors the signed RLP: 0x1, 0xa, 0x5208 and 0x5 are nonce 1, gas price 10, gas
        // 21000 and value 5.
        String json = "{\"nonce\":\"0x1\",\"gasPrice\":\"0xa\",\"gas\":\"0x5208\",\"to\":\"" + signed.getTo()
                + "\",\"value\":\"0x5\",\"input\":\"0x\",\"v\":\"" + Numeric.toHexString(signed.getSignatureData().getV())
                + "\",\"r\":\"" + Numeric.toHexString(signed.getSignatureData().getR())
                + "\",\"s\":\"" + Numeric.toHexString(signed.getSignatureData().getS()) + "\"}";
        assertNotNull(Geth.newTransactionFromJSON(json));
        // 0xc0 is an empty RLP list, with none of a transaction's fields.
        assertThrows(Exception.class, () -> Geth.newTransactionFromRLP(new byte[]{(byte) 0xc0}));
        // Renaming r removes one signature part, which must be an error.
        assertThrows(Exception.class, () -> Geth.newTransactionFromJSON(json.replace("\"r\"", "\"q\"")));
    }
}
