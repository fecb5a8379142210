/*
 * Sends a change notification on the roots URI that DocumentsContract builds for the given
 * authority, so every observer of that URI is told.
 */
package net.dalvetec;

import android.content.Context;
import android.provider.DocumentsContract;

public class ProviderNotifier
{
    /**
     * Tells the provider's observers that its roots changed.
     */
    public static void notifyChanged(Context context, String authority)
    {
        context.getContentResolver().notifyChange(DocumentsContract.buildRootsUri(authority), null);
    }
}
