package net.dalvetec;

import android.util.Log;

public class ErrorLogger
{
    public static void log(Throwable t)
    {
        Log.e(DebugLog.TAG, "error", t);
    }
}
