package go.geth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Numeric;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

// Stand-in of the native package's block header: the 15 classic fields as public fields named like
// the getters, in RLP order; JSON uses the JSON-RPC names.
public final class Header {
    private static final String[] names = {"parentHash", "sha3Uncles", "miner", "stateRoot", "transactionsRoot",
            "receiptsRoot", "logsBloom", "difficulty", "number", "gasLimit", "gasUsed", "timestamp", "extraData",
            "mixHash", "nonce"};
    private static final String[] fields = {"ParentHash", "UncleHash", "Coinbase", "Root", "TxHash", "ReceiptHash",
            "Bloom", "Difficulty", "Number", "GasLimit", "GasUsed", "Time", "Extra", "MixDigest", "Nonce"};
    // The length in bytes that each field must have; 0 takes any length.
    private static final int[] sizes = {32, 32, 20, 32, 32, 32, 256, 0, 0, 0, 0, 0, 0, 32, 8};

    public Hash ParentHash, UncleHash, Root, TxHash, ReceiptHash, MixDigest;
    public byte[] Coinbase, Bloom, Extra, Nonce;
    public BigInteger Difficulty;
    public long Number, GasLimit, GasUsed, Time;

    Header(RlpType rlp) throws Exception {
        List<RlpType> items = Geth.list(rlp, 15, "header: want a list of 15 items");
        for (int i = 0; i < names.length; i++) {
            byte[] raw = Geth.bytes(items.get(i), sizes[i], names[i]);
            Class<?> type = field(i).getType();
            field(i).set(this, type == Hash.class ? Hash.of(raw) : type == byte[].class ? raw
                    : type == long.class ? new BigInteger(1, raw).longValueExact() : new BigInteger(1, raw));
        }
    }

    static RlpList fromJSON(JsonNode json) throws Exception {
        List<RlpType> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(quantity(i) ? Geth.quantity(json, names[i]) : Geth.data(json, names[i]));
        }
        return new RlpList(items);
    }

    public byte[] encodeRLP() throws Exception {
        List<RlpType> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(RlpString.create(raw(i)));
        }
        return RlpEncoder.encode(new RlpList(items));
    }

    public String encodeJSON() throws Exception {
        ObjectNode json = ObjectMapperFactory.getObjectMapper().createObjectNode();
        for (int i = 0; i < names.length; i++) {
            json.put(names[i], text(i, true));
        }
        return json.put("hash", getHash().getHex()).toString();
    }

    public Hash getHash() throws Exception {
        return Hash.of(org.web3j.crypto.Hash.sha3(encodeRLP()));
    }

    public String string() throws Exception {
        StringBuilder b = new StringBuilder("Header(" + getHash().getHex() + "):\n");
        for (int i = 0; i < names.length; i++) {
            b.append(fields[i]).append(": ").append(text(i, false)).append("\n");
        }
        return b.toString();
    }

    // Quantities print as hex in JSON and in decimal in string(); bytes print as hex.
    private String text(int i, boolean hex) throws Exception {
        if (!quantity(i)) {
            return Numeric.toHexString(raw(i));
        }
        BigInteger value = new BigInteger(1, raw(i));
        return hex ? Numeric.toHexStringWithPrefix(value) : value.toString();
    }

    private byte[] raw(int i) throws Exception {
        Object value = field(i).get(this);
        if (value instanceof Hash) {
            return ((Hash) value).getBytes();
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        return RlpString.create(value instanceof Long ? BigInteger.valueOf((Long) value) : (BigInteger) value).getBytes();
    }

    private static boolean quantity(int i) throws Exception {
        Class<?> type = field(i).getType();
        return type == long.class || type == BigInteger.class;
    }

    private static Field field(int i) throws Exception {
        return Header.class.getField(fields[i]);
    }
}
