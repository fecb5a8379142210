package core.runtime.main;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;

import net.dalvetec.CacheMap;

import java.util.HashMap;
import java.util.Map;

import app.core.runtime.AppContextHolder;

public class FileManagerApp extends Application
{
    private static final int THUMBNAIL_CACHE_SIZE = 64;

    private final Map<Point, CacheMap<Uri, Bitmap>> thumbnailCaches = new HashMap<>();

    @Override
    public void onCreate()
    {
        super.onCreate();
        AppContextHolder.setContext(this);
    }

    public static ContentProviderClient acquireProvider(ContentResolver resolver, String authority)
    {
        return resolver.acquireUnstableContentProviderClient(authority);
    }

    /**
     * The app's one thumbnail cache for the given size.
     */
    public static CacheMap<Uri, Bitmap> getThumbnailCache(Context context, Point size)
    {
        FileManagerApp app = (FileManagerApp) context.getApplicationContext();
        synchronized (app.thumbnailCaches)
        {
            CacheMap<Uri, Bitmap> cache = app.thumbnailCaches.get(size);
            if (cache == null)
            {
                cache = new CacheMap<>(THUMBNAIL_CACHE_SIZE);
                app.thumbnailCaches.put(new Point(size), cache);
            }
            return cache;
        }
    }
}
