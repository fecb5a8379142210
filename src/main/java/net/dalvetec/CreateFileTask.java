/*
 * Creates a document of a given MIME type and name under a parent document on a background thread,
 * and keeps the host in selection mode from onPreExecute until onPostExecute. Any exception is
 * logged and gives a null Uri. A null Uri shows a message unless checkSecondaryStorage returns
 * true for the parent's document id.
 */
package net.dalvetec;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import core.runtime.main.FileManagerApp;
import doc.model.FileDocument;
import ui.HostActivity;

public class CreateFileTask extends BackgroundTask<Void, Void, Uri>
{
	private final HostActivity host;
    private final FileDocument parent;
    private final String mimeType;
	private final String name;
	
	public CreateFileTask(HostActivity host, FileDocument parent, String mimeType, String name)
	{
		this.host = host;
        this.parent = parent;
        this.mimeType = mimeType;
		this.name = name;
	}
	
	@Override 
	protected Uri doInBackground(Void... params)
	{
		ContentProviderClient client = null;
		Uri uri = null;
		
		ContentResolver resolver = host.getContentResolver();
		try
		{
			// The provider client is held only around the create call and is released in the
			// finally block, even when creation throws.
			client = FileManagerApp.acquireProvider(resolver, this.parent.uri.getAuthority());

			uri = DocumentHelper.createDocument(resolver, this.parent.uri, this.mimeType, this.name);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e);
		}
		finally
		{
			ProviderClientHelper.releaseQuietly(client);
		}
		
		return uri;
	}
	
	@Override 
	protected void onPreExecute()
	{
		host.setSelectionMode(true);
	}
	
	@Override
	protected void onPostExecute(Uri result)
	{
		if(null == result)
		{
			if(!this.host.checkSecondaryStorage(this.parent.documentId))
			{
				this.host.showMessage(EncodedValues.encodedValue275);
			}
		}
		
		this.host.setSelectionMode(false);
	}
}
