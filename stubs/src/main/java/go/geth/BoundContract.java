package go.geth;

import org.web3j.protocol.core.methods.response.AbiDefinition;

// Stand-in of the native package's bound contract: the address, ABI and client it was bound with.
public final class BoundContract {
    final byte[] address;
    final AbiDefinition[] abi;
    final EthereumClient client;

    BoundContract(byte[] address, AbiDefinition[] abi, EthereumClient client) {
        this.address = address;
        this.abi = abi;
        this.client = client;
    }
}
