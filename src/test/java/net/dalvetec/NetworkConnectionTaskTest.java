package net.dalvetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.file.manager.fmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import connection.NetworkConnection;
import ui.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionTaskTest
{
    private static final Uri ROOTS = Uri.parse("content://com.file.manager.fmelor.networkstorage.documents/root");

    private static NetworkConnection connection(String name)
    {
        NetworkConnection c = new NetworkConnection();
        c.name = name;
        c.host = "localhost";
        c.port = 21;
        c.userName = "user";
        c.password = "secret";
        return c;
    }

    private static void save(HostActivity activity, NetworkConnection c, int mode) throws Exception
    {
        NetworkConnectionTask task = new NetworkConnectionTask(activity, c, mode);
        task.execute();
        task.get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    private static ListView list(HostActivity activity)
    {
        return ConnectionsFragment.get(activity.getFragmentManager()).getListView();
    }

    private static String row(HostActivity activity, int position)
    {
        return (String) list(activity).getItemAtPosition(position);
    }

    private static List<Uri> notified(HostActivity activity)
    {
        return shadowOf(activity.getContentResolver()).getNotifiedUris().stream().map(n -> n.uri).toList();
    }

    @Test
    public void savesListsEditsAndKeepsConnections() throws Exception
    {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();

        save(activity, connection("first"), 0);
        NetworkConnection second = connection("second");
        save(activity, second, 0);
        assertEquals(2, list(activity).getCount());
        assertEquals("first", row(activity, 0));
        assertEquals("second", row(activity, 1));
        assertEquals(1, list(activity).getCheckedItemPosition());

        second.name = "renamed";
        save(activity, second, 1);
        assertEquals("renamed", row(activity, 1));
        assertEquals(List.of(ROOTS, ROOTS, ROOTS), notified(activity));

        NetworkConnection unsaved = connection("unsaved");
        unsaved.id = 99;
        save(activity, unsaved, 1);
        assertEquals(2, list(activity).getCount());
        assertEquals(3, notified(activity).size());

        activity = controller.recreate().get();
        assertEquals(2, list(activity).getCount());
        assertEquals("renamed", row(activity, 1));
    }
}
