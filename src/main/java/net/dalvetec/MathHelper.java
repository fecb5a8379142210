package net.dalvetec;

public class MathHelper
{
    public static int clamp(int value, int min, int max)
    {
        return Math.max(min, Math.min(value, max));
    }
}
