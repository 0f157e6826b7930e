package go.geth;

// Stand-in of the native package's account: an address and the url of its key file.
public final class Account {
    final byte[] address;
    final String url;

    Account(byte[] address, String url) {
        this.address = address;
        this.url = url;
    }
}
