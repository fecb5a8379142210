/*
 * Decodes an image file at a reduced size for thumbnails by choosing a power-of-two sample size.
 */
package net.dalvetec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ThumbnailDecoder
{
    /**
     * An image file decoded at about w x h, sampled down by powers of two; null for what is not a
     * readable image.
     */
    public static Bitmap decode(String path, String mimeType, int w, int h)
    {
        if (path == null)
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and does not allocate a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file BitmapFactory can't read leaves the size unset, so a non-image returns null here.
        if (options.outWidth <= 0 || options.outHeight <= 0)
            return null;
        options.inSampleSize = 1;
        // Doubles the sample size while both sampled sides stay at least w and h. For a 64 x 64
        // image and a 16 x 16 target: 32 and 16 pass, 8 fails, so the sample size is 4 and the
        // result is 16 x 16.
        while (options.outWidth / (options.inSampleSize * 2) >= w
                && options.outHeight / (options.inSampleSize * 2) >= h)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
