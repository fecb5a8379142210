/*
 * Loads a thumbnail for a list item off the main thread and cross-fades it in over the placeholder
 * view. Icon MIME types get their bitmap from IconLoader and other types from the document
 * provider. If that gives nothing, the file is decoded from its path, and any bitmap found goes
 * into the thumbnail cache for that size. The image view's tag ties it to its current task, so a
 * view rebound to another item ignores this result.
 */
package net.dalvetec;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;

import core.runtime.main.FileManagerApp;

public class ThumbnailTask extends BackgroundTask<Uri, Void, Bitmap>
        implements Stoppable
{
    private final Uri uri;
    private final ImageView thumbnailView;
    private final ImageView imageView;
    private final View placeholder;
    private final Point size;
    private final CancellationSignal signal;
    private final String pathName;
    private final String mimeType;

    public ThumbnailTask(Uri thumbnailUri, ImageView thumbnailView, ImageView imageView,
            View placeholder, Point size, String pathName, String mimeType)
    {
        this.uri = thumbnailUri;
        this.thumbnailView = thumbnailView;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.size = size;
        this.signal = new CancellationSignal();
        this.pathName = pathName;
        this.mimeType = mimeType;
    }

    @Override
    protected Bitmap doInBackground(Uri... params)
    {
    	Bitmap rtn = null;

    	// A task stopped before it ran does no work and returns null.
    	if(!isCancelled())
    	{
	        Context context = imageView.getContext();
	        
	        ContentResolver resolver = context.getContentResolver();
	        ContentProviderClient client = null;
	        try
	        {
	        	if(FileUtil.hasFileIcon(this.mimeType))
	        	{
	        		Drawable d = IconLoader.load(context, this.pathName, MimeTypes.ICON_TYPE);
		            rtn = ((BitmapDrawable)d).getBitmap();
	        	}
	        	else
	        	{
		            client = FileManagerApp.acquireProvider(resolver, this.uri.getAuthority());
		
		            rtn = DocumentHelper.getThumbnail(resolver, this.uri, this.size, this.signal);
	        	}
	
	            // A null from either source falls back to decoding the file at the requested width
	            // and height.
	            if(null == rtn)
	            {
	            	rtn = ThumbnailDecoder.decode(this.pathName, this.mimeType, this.size.x, this.size.y);
	            }
	            
	            if(null != rtn)
	            {
	            	// Caching happens before delivery, so the bitmap is kept even if the view has
	            	// since been rebound.
	            	FileManagerApp.getThumbnailCache(context, this.size).put(this.uri, rtn);
	            }
	        }
	        catch (Exception e)
	        {
	        	ErrorLogger.log(e);
	        }
	        finally
	        {
	        	ProviderClientHelper.releaseQuietly(client);
	        }
    	}

        return rtn;
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
    	// A cancelled task never touches the views.
    	if(isCancelled())
    		result = null;

        if (this.imageView.getTag() == this && result != null)
        {
        	// Icons are shown whole inside the view; thumbnails fill it and are cropped.
        	if(FileUtil.hasFileIcon(this.mimeType))
        	{
        		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        	}
        	else
        	{
        		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	}
        	
            imageView.setTag(null);
            imageView.setImageBitmap(result);
            placeholder.setVisibility(View.INVISIBLE);

            // A disabled thumbnail view stays at half alpha, so the new image fades in to 0.5
            // rather than 1 while the old one fades to 0.
            float startAlpha = thumbnailView.isEnabled() ? 1.0f : 0.5f;

            thumbnailView.setAlpha(startAlpha);
            thumbnailView.animate().alpha(0.0f).start();
            imageView.setAlpha(0.0f);
            imageView.animate().alpha(startAlpha).start();
        }
    }

    /**
     * Stops the task and signals cancellation to the pending thumbnail request.
     */
    @Override
    public void stop()
    {
        cancel(false);
        signal.cancel();
    }
}
