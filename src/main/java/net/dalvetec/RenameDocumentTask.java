/*
 * Renames a document and reads it back. The rename and read-back run in doInBackground, off the
 * main thread. The host is put into selection mode in onPreExecute, which runs before the
 * background work, and is taken out of it in onPostExecute. A failure in either step ends as a
 * null result, and onPostExecute turns that into a message.
 */
package net.dalvetec;

import android.content.ContentResolver;
import android.net.Uri;

import doc.model.FileDocument;
import ui.HostActivity;

/**
 * Renames the document and reads it back; a null result shows a message.
 */
public class RenameDocumentTask extends BackgroundTask<Void, Void, FileDocument>
{
	/**
	 * The host supplies the ContentResolver on the background thread and the selection mode and
	 * messages on the main thread.
	 */
	private final HostActivity context;
    private final FileDocument file;
    private final String name;
	
	public RenameDocumentTask(HostActivity context, FileDocument file, String name)
	{
		this.context = context;
        this.file = file;
        this.name = name;
	}
	
	@Override 
	protected FileDocument doInBackground(Void... params)
	{
		// Stays null when renameDocument or fromUri throws, which is the failure signal
		// onPostExecute checks.
		FileDocument ret = null;
		
		ContentResolver resolver = context.getContentResolver();
		try
		{
			Uri uri = DocumentHelper.renameDocument(resolver, this.file.uri, this.name);
			ret = FileDocument.fromUri(resolver, uri);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e);
		}
		
		return ret;
	}
	
	@Override 
	protected void onPreExecute()
	{
		context.setSelectionMode(true);
	}
	
	@Override
	protected void onPostExecute(FileDocument result)
	{
		// When the host is no longer alive, no message is shown and selection mode is left as it
		// is.
		if(FileUtil.isAlive(this.context))
		{
			if(null == result)
			{
				// The message is skipped when checkSecondaryStorage returns true for this
				// document.
				if(!this.context.checkSecondaryStorage(file.documentId))
				{
					this.context.showMessage(EncodedValues.encodedValue292);
				}
			}
			
			// Runs after success and failure alike, so a live host always leaves selection mode.
			this.context.setSelectionMode(false);
		}
	}
}
