package net.dalvetec;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class IconLoader
{
    /**
     * An APK's own icon; null when the file is not an APK or has no icon.
     */
    public static Drawable load(Context context, String path, String mimeType)
    {
        if (!MimeTypes.ICON_TYPE.equals(mimeType))
            return null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null)
            return null;
        ApplicationInfo ai = info.applicationInfo;
        ai.sourceDir = path;
        ai.publicSourceDir = path;
        if (ai.icon == 0)
            return null;
        return ai.loadIcon(pm);
    }
}
