package app.base;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.file.manager.fmelor.R;

import doc.model.FileDocument;

/**
 * The host of the document and connection tasks.
 */
public class BasePermissionActivity extends Activity
{
    private static final String PRIMARY_ROOT = "primary";

    private FileDocument currentDocument;

    /**
     * Shows the progress indicator while a task runs.
     */
    public void setSelectionMode(boolean on)
    {
        ProgressBar progress = findViewById(R.id.progress);
        if (progress != null)
            progress.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the document the current one and shows its name.
     */
    public void selectItem(FileDocument document)
    {
        this.currentDocument = document;
        setTitle(document.displayName);
    }

    public FileDocument getCurrentDocument()
    {
        return this.currentDocument;
    }

    /**
     * True when the document lies on a removable volume, whose access the user must grant; the
     * user is told so.
     */
    public boolean checkSecondaryStorage(String documentId)
    {
        int colon = documentId.indexOf(':');
        String root = colon < 0 ? documentId : documentId.substring(0, colon);
        if (PRIMARY_ROOT.equals(root))
            return false;
        showMessage(getString(R.string.volume_access, root));
        return true;
    }

    public void showMessage(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
