/*
 * Holds the name that a Protocol receives when a struct begins.
 */
package net.dalvetec;

public class StructDesc
{
    public final String name;

    public StructDesc(String name)
    {
        this.name = name;
    }
}
