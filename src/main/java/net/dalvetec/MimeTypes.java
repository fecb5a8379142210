package net.dalvetec;

import android.provider.DocumentsContract;

public class MimeTypes
{
    public static final String DIRECTORY = DocumentsContract.Document.MIME_TYPE_DIR;
    /** The type whose picture is the file's own icon. */
    public static final String ICON_TYPE = "application/vnd.android.package-archive";
}
