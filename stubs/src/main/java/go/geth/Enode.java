package go.geth;

import java.net.URI;

// Stand-in of the native package's enode: a parsed enode://<id>@<ip>:<port>[?discport=<port>].
public final class Enode {
    final String id;
    final String ip;
    final int port;
    final int discport;

    Enode(String rawurl) throws Exception {
        URI url = new URI(rawurl);
        if (!"enode".equals(url.getScheme())) {
            throw new Exception("invalid URL scheme, want \"enode\"");
        }
        id = url.getUserInfo();
        // Only the form is checked; the library also rejects IDs that are not secp256k1 public
        // keys.
        if (id == null || !id.matches("[0-9a-fA-F]{128}")) {
            throw new Exception("invalid node ID: want 128 hex characters");
        }
        ip = url.getHost();
        if (ip == null || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}|\\[[0-9a-fA-F:.]+]")) {
            throw new Exception("invalid IP address");
        }
        port = url.getPort();
        if (port < 0) {
            throw new Exception("missing port");
        }
        String query = url.getQuery();
        discport = query != null && query.startsWith("discport=") ? Integer.parseInt(query.substring(9)) : port;
    }
}
