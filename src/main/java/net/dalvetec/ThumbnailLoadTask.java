/*
 * Loads a preview bitmap and a formatted size for one FileDocument on a background thread, then
 * posts both to a Handler as a ThumbnailResult with what 0. A non-directory gets an icon from its
 * path or a provider thumbnail, plus the document's stored size. A directory with a path gets only
 * a size from FileUtil.getSize and no bitmap.
 */
package net.dalvetec;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.file.manager.fmelor.R;

import java.io.File;

import core.runtime.main.FileManagerApp;
import doc.model.FileDocument;

public class ThumbnailLoadTask extends BackgroundTask<Void, Void, Void>
{
	private Bitmap thumbnail;
	private String sizeText = "";
	
	private Context context;
	private Handler handler;
	private String path = "";
	private FileDocument file;
	
	public ThumbnailLoadTask(FileDocument file, Context context, Handler handler)
	{
		this.file = file;
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		ContentProviderClient client = null;
		this.path = this.file.path;
		
		if(!FileUtil.isDirectory(this.file.mimeType))
		{
	        DebugLog.log(DebugLog.TAG, file.mimeType);
	        
	        int size = context.getResources().getDimensionPixelSize(R.dimen.fh);
	        Point p = new Point(size, size);
	        Uri uri = DocumentHelper.buildDocumentUri(this.file.authority, this.file.documentId);
	        ContentResolver resolver = context.getContentResolver();
	        
	        try
	        {
		        // Icon-type files with a path are read through IconLoader and need no provider
		        // client. Everything else asks the document provider for a thumbnail, square in
		        // the size of a dimension resource.
		        if(this.file.mimeType.equals(MimeTypes.ICON_TYPE) && !TextUtils.isEmpty(this.path))
		        {
		        	BitmapDrawable drawable = (BitmapDrawable) IconLoader.load(context, this.path, MimeTypes.ICON_TYPE);
		        	this.thumbnail = drawable.getBitmap(); 
		        }
		        else
		        {
		        	client = FileManagerApp.acquireProvider(resolver, uri.getAuthority());
		        	
		        	this.thumbnail = DocumentHelper.getThumbnail(resolver, uri, p, null);
		        }
	        }
	        catch(Exception e)
	        {
	        	ErrorLogger.log(e);
	        }
	        finally
	        {
	        	ProviderClientHelper.releaseQuietly(client);
	        }
			
	        // Runs after the try block, so the size text is set even when the bitmap could not be
	        // loaded.
	        this.sizeText = Formatter.formatFileSize(this.context, this.file.size);
		}
		else if(!TextUtils.isEmpty(this.path))
		{
			File file = new File(this.path);
			
			this.sizeText = Formatter.formatFileSize(this.context, FileUtil.getSize(file));
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void data)
	{
		super.onPostExecute(data);
		
		// The message is sent even when nothing loaded. It then carries a null bitmap and the size
		// text's initial value.
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = new ThumbnailResult(this.sizeText, this.thumbnail);
		
		handler.sendMessage(msg);
	}
}
