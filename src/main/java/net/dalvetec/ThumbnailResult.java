/*
 * Pairs a formatted size label with an optional bitmap, both handed back in a single handler
 * message.
 */
package net.dalvetec;

import android.graphics.Bitmap;

/**
 * What ThumbnailLoadTask posts to its handler.
 */
public class ThumbnailResult
{
    public final String sizeText;
    public final Bitmap thumbnail;

    public ThumbnailResult(String sizeText, Bitmap thumbnail)
    {
        this.sizeText = sizeText;
        this.thumbnail = thumbnail;
    }
}
