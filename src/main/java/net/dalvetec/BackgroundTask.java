package net.dalvetec;

import android.os.AsyncTask;

/**
 * The project's name for a task run off the UI thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
}
