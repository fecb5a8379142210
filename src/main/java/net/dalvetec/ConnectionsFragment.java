package net.dalvetec;

import android.app.FragmentManager;
import android.app.ListFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import connection.NetworkConnection;
import storage.remote.ConnectionStore;

/**
 * The list of saved network connections, by name.
 */
public class ConnectionsFragment extends ListFragment
{
    public static final String TAG = "connections";

    private List<NetworkConnection> connections = new ArrayList<>();

    public static ConnectionsFragment get(FragmentManager fm)
    {
        return (ConnectionsFragment) fm.findFragmentByTag(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        reload();
    }

    /**
     * Re-reads the saved connections.
     */
    public void reload()
    {
        this.connections = ConnectionStore.getAll(getActivity());
        List<String> names = new ArrayList<>();
        for (NetworkConnection connection : this.connections)
            names.add(connection.name);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, names));
    }

    /**
     * Selects the connection's row and scrolls to it.
     */
    public void show(NetworkConnection connection)
    {
        for (int i = 0; i < this.connections.size(); i++)
        {
            if (this.connections.get(i).id == connection.id)
            {
                getListView().setItemChecked(i, true);
                setSelection(i);
                return;
            }
        }
    }
}
