package net.dalvetec;

import android.content.Context;

public class ColorCompat
{
    public static int getColor(Context context, int id)
    {
        return context.getColor(id);
    }
}
