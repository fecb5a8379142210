package net.dalvetec;

/**
 * A protocol usage error: input that ends early or is malformed, or a JSON value of the wrong kind.
 */
public class ProtocolException extends Exception
{
    public ProtocolException(String message)
    {
        super(message);
    }

    public ProtocolException(Throwable cause)
    {
        super(cause);
    }
}
