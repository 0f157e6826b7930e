package go.geth;

// Stand-in of the native package's node info: a struct whose fields carry the getters' names.
public final class NodeInfo {
    public String ID = "", Name = "", Enode = "", IP = "", ListenerAddress = "";
    public long DiscoveryPort, ListenerPort;
    public Slice Protocols = new Slice();
}
