package net.dalvetec;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class DocumentHelper
{
    public static Uri createDocument(ContentResolver resolver, Uri parent, String mimeType, String displayName)
            throws FileNotFoundException
    {
        return DocumentsContract.createDocument(resolver, parent, mimeType, displayName);
    }

    public static Uri renameDocument(ContentResolver resolver, Uri uri, String displayName)
            throws FileNotFoundException
    {
        return DocumentsContract.renameDocument(resolver, uri, displayName);
    }

    public static Uri buildDocumentUri(String authority, String documentId)
    {
        return DocumentsContract.buildDocumentUri(authority, documentId);
    }

    /**
     * The provider's thumbnail of the document at about the given size, read from its thumbnail
     * stream; null when it gives none or can't picture it.
     */
    public static Bitmap getThumbnail(ContentResolver resolver, Uri uri, Point size, CancellationSignal signal)
    {
        Bundle opts = new Bundle();
        opts.putParcelable(ContentResolver.EXTRA_SIZE, size);
        try (AssetFileDescriptor afd = resolver.openTypedAssetFileDescriptor(uri, "image/*", opts, signal))
        {
            if (afd == null)
                return null;
            try (InputStream in = afd.createInputStream())
            {
                return BitmapFactory.decodeStream(in);
            }
        }
        catch (Exception e)
        {
            ErrorLogger.log(e);
            return null;
        }
    }
}
