package net.dalvetec;

/**
 * The field metadata of SyncRecord2's descriptors, one shared instance.
 */
public class SecureCipher extends FieldMeta
{
    private static final SecureCipher INSTANCE = new SecureCipher();

    public static SecureCipher getInstance()
    {
        return INSTANCE;
    }
}
