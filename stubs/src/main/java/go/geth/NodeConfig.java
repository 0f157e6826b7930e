package go.geth;

// Stand-in of the native package's node configuration: a struct whose fields carry the getters'
// names, set to the defaults.
public final class NodeConfig {
    public Slice BootstrapNodes = Geth.foundationBootnodes();
    public long MaxPeers = 25;
    public boolean EthereumEnabled = true;
    public long EthereumNetworkID = 1;
    public String EthereumGenesis = Geth.mainnetGenesis();
    public long EthereumDatabaseCache = 16;
    public String EthereumNetStats = "";
    public boolean WhisperEnabled;
}
