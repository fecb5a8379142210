/*
 * Sets up the host screen from R.layout.host and places a ConnectionsFragment in R.id.connections,
 * tagged with ConnectionsFragment.TAG.
 */
package ui;

import android.os.Bundle;

import com.file.manager.fmelor.R;

import net.dalvetec.ConnectionsFragment;

import app.base.BasePermissionActivity;

/**
 * The launcher: the saved network connections, beside the progress indicator.
 */
public class HostActivity extends BasePermissionActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host);

        // After a recreation the fragment manager restores the tagged fragment by itself, so
        // adding it again would put a second copy in the container.
        if (ConnectionsFragment.get(getFragmentManager()) == null)
        {
            getFragmentManager().beginTransaction()
                    .add(R.id.connections, new ConnectionsFragment(), ConnectionsFragment.TAG)
                    .commit();
        }
    }
}
