package go.geth;

import com.fasterxml.jackson.databind.JsonNode;
import org.web3j.crypto.RawTransaction;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpType;

import java.util.ArrayList;
import java.util.List;

// Stand-in of the native package's block: RLP [header, [transactions], [uncle headers]].
public final class Block {
    final Header header;
    final List<RawTransaction> transactions = new ArrayList<>();
    final List<Header> uncles = new ArrayList<>();

    Block(RlpType rlp) throws Exception {
        List<RlpType> items = Geth.list(rlp, 3, "block: want [header, transactions, uncles]");
        header = new Header(items.get(0));
        for (RlpType tx : Geth.list(items.get(1), -1, "block transactions")) {
            transactions.add(Geth.newTransactionFromRLP(RlpEncoder.encode(tx)));
        }
        for (RlpType uncle : Geth.list(items.get(2), -1, "block uncles")) {
            uncles.add(new Header(uncle));
        }
    }

    // The JSON-RPC block names its uncles by hash only, so none of them can be read from it.
    static RlpList fromJSON(JsonNode json) throws Exception {
        List<RlpType> transactions = new ArrayList<>();
        for (JsonNode tx : Geth.field(json, "transactions")) {
            transactions.add(Geth.transactionRLP(tx));
        }
        return new RlpList(Header.fromJSON(json), new RlpList(transactions), new RlpList());
    }
}
