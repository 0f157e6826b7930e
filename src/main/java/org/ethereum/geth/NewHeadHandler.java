package org.ethereum.geth;

// NewHeadHandler is a client-side subscription callback to invoke on events and
// subscription failure.
public interface NewHeadHandler {
    // Invoked on a non-blocking subscription error.
    void onError(String failure);

    // Invoked on a new block header.
    void onNewHead(Header header);
}
