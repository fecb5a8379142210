package storage.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import connection.NetworkConnection;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStoreTest
{
    @Test
    public void addsReplacesAndRefusesAMissingId()
    {
        Context context = RuntimeEnvironment.getApplication();
        NetworkConnection a = new NetworkConnection();
        a.name = "a";
        a.host = "h";
        a.port = 445;
        a.userName = "u";
        a.password = "p";
        NetworkConnection b = new NetworkConnection();
        b.name = "b";

        assertTrue(ConnectionStore.save(context, a, 0));
        assertTrue(ConnectionStore.save(context, b, 0));
        assertTrue(a.id != b.id);

        b.name = "b2";
        assertTrue(ConnectionStore.save(context, b, 2));
        NetworkConnection missing = new NetworkConnection();
        missing.id = Math.max(a.id, b.id) + 1;
        assertFalse(ConnectionStore.save(context, missing, 1));

        List<NetworkConnection> all = ConnectionStore.getAll(context);
        assertEquals(2, all.size());
        assertEquals("a", all.get(0).name);
        assertEquals("h", all.get(0).host);
        assertEquals(445, all.get(0).port);
        assertEquals("u", all.get(0).userName);
        assertEquals("p", all.get(0).password);
        assertEquals("b2", all.get(1).name);
        assertEquals(b.id, all.get(1).id);
    }
}
