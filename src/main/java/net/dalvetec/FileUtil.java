package net.dalvetec;

import android.app.Activity;

import java.io.File;

public class FileUtil
{
    /**
     * A file's length; a folder's, the sum of all it holds.
     */
    public static long getSize(File file)
    {
        File[] children = file.listFiles();
        if (children == null)
            return file.length();
        long size = 0;
        for (File child : children)
            size += getSize(child);
        return size;
    }

    public static boolean isAlive(Activity activity)
    {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isDirectory(String mimeType)
    {
        return MimeTypes.DIRECTORY.equals(mimeType);
    }

    public static boolean hasFileIcon(String mimeType)
    {
        return MimeTypes.ICON_TYPE.equals(mimeType);
    }
}
