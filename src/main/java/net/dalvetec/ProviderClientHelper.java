package net.dalvetec;

import android.content.ContentProviderClient;

public class ProviderClientHelper
{
    public static void releaseQuietly(ContentProviderClient client)
    {
        if (client == null)
            return;
        try
        {
            client.close();
        }
        catch (Exception ignored)
        {
        }
    }
}
