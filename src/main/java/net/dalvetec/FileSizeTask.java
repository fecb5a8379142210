/*
 * Computes the size of a local path off the main thread, then writes it formatted into a TextView
 * and into a cache keyed by list position. The view's tag holds the task now bound to it, so a
 * result is applied only if the view has not been rebound since. An empty path or a failure yields
 * null and leaves both untouched.
 */
package net.dalvetec;

import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;

public class FileSizeTask extends BackgroundTask<Uri, Void, Long> implements Stoppable
{
    private final TextView view;
    private CacheMap<Integer, Long> cache;
    private final String path;
    private final int position;
    private final CancellationSignal signal;

    public FileSizeTask(CacheMap<Integer, Long> cache, TextView view, String path, int position)
    {
        this.cache = cache;
        this.view = view;
        this.signal = new CancellationSignal();
        this.path = path;
        this.position = position;
    }

    @Override
    protected Long doInBackground(Uri... params)
    {
    	Long rtn = null;
    	
    	if(!isCancelled())
    	{
	    	try
	    	{
	    		if(!TextUtils.isEmpty(this.path))
	    		{
	    			rtn = FileUtil.getSize(new File(this.path));
	    		}
	        }
	        catch (Exception e)
	        {
	        	ErrorLogger.log(e);
	        }
    	}
        
        return rtn;
    }
    
    @Override
    protected void onPostExecute(Long result)
    {
    	// A cancelled task drops its result, so a stopped task writes to neither the view nor the
    	// cache.
    	if(isCancelled())
    		result = null;
    	
        if (view.getTag() == this && result != null)
        {
        	// Clearing the tag means a later check against this task fails, so the result is
        	// applied once.
        	view.setTag(null);
        	
        	String sizeText = Formatter.formatFileSize(view.getContext(), result);
            view.setText(sizeText);
            
            this.cache.put(this.position, result);
        }
    }
    
    @Override
    public void stop()
    {
        cancel(false);
        this.signal.cancel();
    }
}
