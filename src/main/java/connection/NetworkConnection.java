package connection;

/**
 * A saved network location.
 */
public class NetworkConnection
{
    public int id;
    public String name;
    public String host;
    public int port;
    public String userName;
    public String password;
}
