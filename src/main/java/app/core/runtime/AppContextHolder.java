package app.core.runtime;

import android.content.Context;

/**
 * Holds the application context that FileManagerApp hands over when it starts.
 */
public class AppContextHolder
{
    private static Context context;

    public static void setContext(Context appContext)
    {
        context = appContext;
    }

    public static Context getContext()
    {
        return context;
    }
}
