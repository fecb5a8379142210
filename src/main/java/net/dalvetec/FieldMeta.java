package net.dalvetec;

/**
 * Metadata of a field descriptor. All descriptors share one instance.
 */
public class FieldMeta
{
    private static final FieldMeta INSTANCE = new FieldMeta();

    protected FieldMeta()
    {
    }

    public static FieldMeta instance()
    {
        return INSTANCE;
    }

    public static FieldMeta create()
    {
        return instance();
    }

    public static FieldMeta defaultMeta()
    {
        return instance();
    }
}
