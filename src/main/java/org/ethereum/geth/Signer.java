package org.ethereum.geth;

// Signer is an interface for an Ethereum account manager to sign transactions.
public interface Signer {
    // Sign signs the transaction tx with the account a.
    Transaction sign(Address address, Transaction tx) throws Exception;
}
