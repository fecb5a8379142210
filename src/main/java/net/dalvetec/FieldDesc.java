package net.dalvetec;

/**
 * A field of a struct: its type code and id on the wire, its name as the JSON key.
 */
public class FieldDesc
{
    private final String name;
    public final byte type;
    public final short id;
    public final FieldMeta meta;

    public FieldDesc(String name, byte type, short id, FieldMeta meta)
    {
        this.name = name;
        this.type = type;
        this.id = id;
        this.meta = meta;
    }

    public String getName()
    {
        return name;
    }
}
