package go.geth;

// Stand-in of the native package's client: it keeps the url it was given and dials nothing.
public final class EthereumClient {
    final String url;

    EthereumClient(String url) {
        this.url = url;
    }
}
