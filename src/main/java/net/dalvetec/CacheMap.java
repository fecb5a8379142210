package net.dalvetec;

import android.util.LruCache;

/**
 * A bounded cache that drops the least recently used entries.
 */
public class CacheMap<K, V> extends LruCache<K, V>
{
    public CacheMap(int maxSize)
    {
        super(maxSize);
    }
}
