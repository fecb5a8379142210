package net.dalvetec;

/**
 * Hidden strings, kept as opaque tokens: each holds its own name and is shown as it is.
 */
public class EncodedValues
{
    public static final String encodedValue275 = "encodedValue275";
    public static final String encodedValue291 = "encodedValue291";
    public static final String encodedValue292 = "encodedValue292";
}
