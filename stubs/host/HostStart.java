package host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import externalstorage.FolderDocumentsProvider;
import ui.HostActivity;

/**
 * Stand-in for the device that starts the app: Robolectric creates the Application from the
 * manifest, the storage documents provider stand-in is registered, and the launcher activity is
 * started; then what it shows is printed. Run: mvn -B -q test -Dtest=HostStart
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart
{
    @Test
    public void start()
    {
        FolderDocumentsProvider.register();
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        System.out.println(activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID)
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof TextView)
            line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof ListView)
            line.append(" items=").append(((ListView) view).getCount());
        System.out.println(line);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), indent + "  ");
        }
    }
}
