/*
 * Saves a network connection through ConnectionStore on a background thread while the host is in
 * selection mode. On success it sends a change notice for the network storage documents provider
 * and reloads the connections fragment, if one is attached.
 */
package net.dalvetec;

import connection.NetworkConnection;

import app.base.BasePermissionActivity;
import storage.remote.ConnectionStore;

public class NetworkConnectionTask extends BackgroundTask<Void, Void, Boolean>
{
	private BasePermissionActivity host;
	private NetworkConnection target;
	private int mode; 
	
	public NetworkConnectionTask(BasePermissionActivity host, NetworkConnection target, int mode)
	{
		this.host = host;
		this.target = target;
		this.mode = mode;
	}
	
	@Override 
	protected Boolean doInBackground(Void... params)
	{
		return ConnectionStore.save(this.host, this.target, this.mode);
	}
	
	@Override 
	protected void onPreExecute()
	{
		this.host.setSelectionMode(true);
	}
	
	@Override 
	protected void onPostExecute(Boolean result)
	{
		// A failed save only turns selection mode off.
		if(result)
		{
			ProviderNotifier.notifyChanged(this.host, "com.file.manager.fmelor.networkstorage.documents");
			
			ConnectionsFragment connections = ConnectionsFragment.get(this.host.getFragmentManager());
			if(null != connections)
			{
				connections.reload();
				
				// Only mode 0 also brings the saved connection into view after the reload.
				if(0 == this.mode)
					connections.show(this.target);
			}
		}
		
		this.host.setSelectionMode(false);
	}
}
