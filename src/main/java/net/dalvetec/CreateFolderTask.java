/*
 * Sets selection mode on before the work and off after it. The background step acquires a provider
 * client for the parent's authority, creates a directory document, reads it back as a FileDocument
 * and releases the client. Any exception is logged and gives a null result. A null result shows a
 * message unless checkSecondaryStorage returns true for the parent.
 */
package net.dalvetec;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import app.base.BasePermissionActivity;
import core.runtime.main.FileManagerApp;
import doc.model.FileDocument;

/**
 * Creates a directory of the given name under the given document and, on success, selects the
 * new entry.
 */
public class CreateFolderTask extends BackgroundTask<Void, Void, FileDocument>
{
	private final BasePermissionActivity host;
    private final FileDocument parent;
    private final String name;
	
	public CreateFolderTask(BasePermissionActivity host, FileDocument parent, String name)
	{
		this.host = host;
        this.parent = parent;
        this.name = name;
	}
	
	@Override 
	protected FileDocument doInBackground(Void... params)
	{
		ContentProviderClient client = null;
		FileDocument ret = null;
		
		ContentResolver resolver = host.getContentResolver();
		try
		{
			client = FileManagerApp.acquireProvider(resolver, this.parent.uri.getAuthority());

			Uri uri = DocumentHelper.createDocument(resolver, this.parent.uri, MimeTypes.DIRECTORY, this.name);
			// Reading the new Uri back gives onPostExecute something to pass to selectItem. If
			// this throws after the create succeeded, the folder exists but the result is still
			// null.
			ret = FileDocument.fromUri(resolver, uri);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e);
		}
		finally
		{
			ProviderClientHelper.releaseQuietly(client);
		}
		
		return ret;
	}
	
	@Override 
	protected void onPreExecute()
	{
		host.setSelectionMode(true);
	}
	
	@Override
	protected void onPostExecute(FileDocument result)
	{
		if(null != result)
		{
			this.host.selectItem(result);
		}
		else
		{
			if(!this.host.checkSecondaryStorage(this.parent.documentId))
			{
				this.host.showMessage(EncodedValues.encodedValue291);
			}
		}
		
		this.host.setSelectionMode(false);
	}
}
