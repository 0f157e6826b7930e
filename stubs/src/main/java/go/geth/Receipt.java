/*
 * Parses a receipt from RLP, passing the expected byte lengths for the bloom (256), addresses (20)
 * and topics (32). fromJSON builds that RLP from a JSON-RPC receipt and uses root in place of
 * status when root is present.
 */
package go.geth;

import com.fasterxml.jackson.databind.JsonNode;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

// Stand-in of the native package's receipt: RLP [status or root, cumulativeGasUsed, logsBloom, [logs]].
public final class Receipt {
    final byte[] status;
    final long cumulativeGasUsed;
    final byte[] bloom;
    final List<Log> logs = new ArrayList<>();

    record Log(byte[] address, List<Hash> topics, byte[] data) {
    }

    Receipt(RlpType rlp) throws Exception {
        List<RlpType> items = Geth.list(rlp, 4, "receipt: want [status, cumulativeGasUsed, logsBloom, logs]");
        status = Geth.bytes(items.get(0), 0, "status");
        cumulativeGasUsed = new BigInteger(1, Geth.bytes(items.get(1), 0, "cumulativeGasUsed")).longValueExact();
        bloom = Geth.bytes(items.get(2), 256, "logsBloom");
        for (RlpType item : Geth.list(items.get(3), -1, "logs")) {
            List<RlpType> log = Geth.list(item, 3, "log: want [address, topics, data]");
            List<Hash> topics = new ArrayList<>();
            for (RlpType topic : Geth.list(log.get(1), -1, "topics")) {
                topics.add(Hash.of(Geth.bytes(topic, 32, "topic")));
            }
            logs.add(new Log(Geth.bytes(log.get(0), 20, "address"), topics, Geth.bytes(log.get(2), 0, "data")));
        }
    }

    static RlpList fromJSON(JsonNode json) throws Exception {
        List<RlpType> logs = new ArrayList<>();
        for (JsonNode log : Geth.field(json, "logs")) {
            List<RlpType> topics = new ArrayList<>();
            for (JsonNode topic : Geth.field(log, "topics")) {
                topics.add(RlpString.create(Geth.hex(topic.asText())));
            }
            logs.add(new RlpList(Geth.data(log, "address"), new RlpList(topics), Geth.data(log, "data")));
        }
        return new RlpList(json.has("root") ? Geth.data(json, "root") : Geth.quantity(json, "status"),
                Geth.quantity(json, "cumulativeGasUsed"), Geth.data(json, "logsBloom"), new RlpList(logs));
    }
}
