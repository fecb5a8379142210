package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.file.manager.fmelor.R;

import net.dalvetec.ConnectionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.runtime.AppContextHolder;
import core.runtime.main.FileManagerApp;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest
{
    @Test
    public void startsWithTheConnectionsList()
    {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        assertSame(activity.getApplication(), AppContextHolder.getContext());
        assertEquals(FileManagerApp.class, activity.getApplication().getClass());
        ConnectionsFragment fragment = ConnectionsFragment.get(activity.getFragmentManager());
        assertNotNull(fragment.getListView());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
