package net.dalvetec;

import android.util.Log;

public class DebugLog
{
    public static final String TAG = "fmelor";

    public static void log(String tag, String message)
    {
        Log.d(tag, String.valueOf(message));
    }
}
