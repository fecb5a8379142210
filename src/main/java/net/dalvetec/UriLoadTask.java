package net.dalvetec;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import core.runtime.main.FileManagerApp;
import doc.model.FileDocument;
import ui.HostActivity;

public class UriLoadTask extends BackgroundTask<Void, Void, Uri>
{
	private final HostActivity host;
    private final FileDocument file;
    private final String mimeType;
	private final String path;
	
	public UriLoadTask(HostActivity host, FileDocument file, String mimeType, String path)
	{
		this.host = host;
        this.file = file;
        this.mimeType = mimeType;
		this.path = path;
	}
	
	@Override 
	protected Uri doInBackground(Void... params)
	{
		ContentProviderClient client = null;
		Uri uri = null;
		
		ContentResolver resolver = host.getContentResolver();
		try
		{
			client = FileManagerApp.acquireProvider(resolver, this.file.uri.getAuthority());

			uri = DocumentHelper.createDocument(resolver, this.file.uri, this.mimeType, this.path);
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
			if(!this.host.checkSecondaryStorage(this.file.documentId))
			{
				this.host.showMessage(EncodedValues.encodedValue275);
			}
		}
		
		this.host.setSelectionMode(false);
	}
}
