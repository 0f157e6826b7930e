package org.ethereum.geth;

// FilterLogsHandler is a client-side subscription callback to invoke on events and
// subscription failure.
public interface FilterLogsHandler {
    // Invoked on a non-blocking subscription error.
    void onError(String failure);

    // Invoked on a new filtered log.
    void onFilterLogs(Log result);
}
