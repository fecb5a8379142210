package net.dalvetec;

/**
 * Metadata of a field descriptor. All descriptors share one instance.
 */
public class FieldMeta
{
    private static final FieldMeta INSTANCE = new FieldMeta();

    private FieldMeta()
    {
    }

    public static FieldMeta instance()
    {
        return INSTANCE;
    }
}
