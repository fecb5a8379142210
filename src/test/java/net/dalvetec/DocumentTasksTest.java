/*
 * Robolectric tests of the document tasks, run against FolderDocumentsProvider over real files
 * under its root folder. setUp registers the provider, starts a HostActivity and creates an empty
 * Docs folder. Each task is started with execute, get waits for its background work, and
 * idleMainLooper then runs onPostExecute. Between those steps a test can stop a task or rebind its
 * row. Messages are checked through ShadowToast. Images are written with ImageIO and an APK is
 * built with aapt, so the bitmap tests check decoded pixels and sizes from real files.
 */
package net.dalvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.file.manager.fmelor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import core.runtime.main.FileManagerApp;
import doc.model.FileDocument;
import externalstorage.FolderDocumentsProvider;
import ui.HostActivity;

/**
 * The document tasks, run from the started host against the stand-in storage provider over real
 * files.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentTasksTest
{
    /**
     * Opaque ARGB colours for the solid test images.
     */
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    /**
     * Used as the volume part before ':' in a hand-made document id, and as the argument of the
     * volume access message.
     */
    private static final String REMOVABLE = "1A2B-3C4D";

    private HostActivity activity;
    private File docs;

    @Before
    public void setUp()
    {
        // Registered before the activity is built, so the authority resolves for every call that
        // follows.
        FolderDocumentsProvider.register();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        docs = new File(FolderDocumentsProvider.rootFolder(), "Docs");
        // mkdirs returns false if Docs already exists, so the test stops unless it starts from an
        // empty folder.
        assertTrue(docs.mkdirs());
    }

    // A1
    @Test
    public void createFolderCreatesAndSelectsIt() throws Exception
    {
        runHostTask(new CreateFolderTask(activity, document(docs), "Photos"));

        File folder = new File(docs, "Photos");
        assertTrue(folder.isDirectory());
        // A created folder also becomes the host's current document and gives the host its title.
        FileDocument selected = activity.getCurrentDocument();
        assertEquals(FolderDocumentsProvider.documentId(folder), selected.documentId);
        assertEquals(MimeTypes.DIRECTORY, selected.mimeType);
        assertEquals("Photos", activity.getTitle().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    // A2
    @Test
    public void renameRenamesTheDocument() throws Exception
    {
        File before = write(new File(docs, "draft.txt"), 5);

        RenameDocumentTask task = new RenameDocumentTask(activity, document(before), "final.txt");
        runHostTask(task);

        assertFalse(before.exists());
        assertTrue(new File(docs, "final.txt").isFile());
        // get returns the FileDocument read back after the rename, so it carries the new display
        // name.
        assertEquals("final.txt", task.get().displayName);
        assertNull(ShadowToast.getLatestToast());
    }

    // A3
    @Test
    public void createFileMakesAFileOfTheType() throws Exception
    {
        CreateFileTask task = new CreateFileTask(activity, document(docs), "text/plain", "note.txt");
        runHostTask(task);

        File file = new File(docs, "note.txt");
        assertTrue(file.isFile());
        // CreateFileTask's result is the new document's Uri, and its id names the created file.
        assertEquals(FolderDocumentsProvider.documentId(file), DocumentsContract.getDocumentId(task.get()));
        assertNull(ShadowToast.getLatestToast());
    }

    // A1-A3: a failure shows the task's message, or the removable volume's instead
    @Test
    public void failuresShowTheTaskMessageUnlessOnRemovableVolume() throws Exception
    {
        File gone = new File(docs, "gone");
        // The document is read while the folder exists and the folder is then deleted, so each
        // task gets valid document data whose target is gone.
        assertTrue(gone.mkdir());
        FileDocument missing = document(gone);
        assertTrue(gone.delete());
        // Built by hand because no file backs it. Its id begins with REMOVABLE and a ':'.
        FileDocument removable = new FileDocument();
        removable.documentId = REMOVABLE + ":Music";
        removable.authority = FolderDocumentsProvider.AUTHORITY;
        removable.uri = DocumentsContract.buildDocumentUri(removable.authority, removable.documentId);
        String volumeMessage = activity.getString(R.string.volume_access, REMOVABLE);

        runHostTask(new CreateFolderTask(activity, missing, "a"));
        assertEquals(EncodedValues.encodedValue291, ShadowToast.getTextOfLatestToast());
        runHostTask(new RenameDocumentTask(activity, missing, "b"));
        assertEquals(EncodedValues.encodedValue292, ShadowToast.getTextOfLatestToast());
        runHostTask(new CreateFileTask(activity, missing, "text/plain", "c.txt"));
        assertEquals(EncodedValues.encodedValue275, ShadowToast.getTextOfLatestToast());
        // None of the failed creations changed the host's current document.
        assertNull(activity.getCurrentDocument());

        ShadowToast.reset();
        runHostTask(new CreateFolderTask(activity, removable, "a"));
        runHostTask(new RenameDocumentTask(activity, removable, "b"));
        runHostTask(new CreateFileTask(activity, removable, "text/plain", "c.txt"));
        // Each of the three failures shows exactly one toast, the volume message, and none shows
        // its task's own message.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(volumeMessage, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(EncodedValues.encodedValue291));
        assertFalse(ShadowToast.showedToast(EncodedValues.encodedValue292));
        assertFalse(ShadowToast.showedToast(EncodedValues.encodedValue275));

        // A rename that ends after its host has finished tells nobody.
        ShadowToast.reset();
        // finish happens before execute, so onPostExecute sees a host that is no longer alive and
        // shows nothing.
        activity.finish();
        RenameDocumentTask late = new RenameDocumentTask(activity, missing, "b");
        late.execute();
        late.get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    // A5
    @Test
    public void folderSizeLandsInTheRowAndTheCache() throws Exception
    {
        fillDocsWith4000Bytes();
        CacheMap<Integer, Long> cache = new CacheMap<>(8);
        TextView row = new TextView(activity);
        FileSizeTask task = new FileSizeTask(cache, row, docs.getPath(), 3);
        // The row's tag is the task, and the task checks that tag before it writes a result.
        row.setTag(task);

        run(task, false);

        assertEquals(Formatter.formatFileSize(activity, 4000), row.getText().toString());
        // The size is cached under the key passed to the task, 3 here, and matches 1500 + 2500
        // bytes.
        assertEquals(Long.valueOf(4000), cache.get(3));
        // Writing the size also clears the row's tag.
        assertNull(row.getTag());
    }

    // A5: a row rebound to another task, a stopped task and an empty path write nothing
    @Test
    public void sizeIsDroppedForReboundOrStoppedRows() throws Exception
    {
        write(new File(docs, "a.bin"), 1500);
        CacheMap<Integer, Long> cache = new CacheMap<>(8);

        TextView rebound = new TextView(activity);
        FileSizeTask first = new FileSizeTask(cache, rebound, docs.getPath(), 1);
        rebound.setTag(first);
        first.execute();
        first.get();
        Object next = new Object();
        // The tag changes after the background work but before onPostExecute runs, as when a list
        // reuses the row.
        rebound.setTag(next);
        ShadowLooper.idleMainLooper();
        // The task leaves a tag that is no longer its own untouched.
        assertSame(next, rebound.getTag());

        TextView stopped = new TextView(activity);
        FileSizeTask second = new FileSizeTask(cache, stopped, docs.getPath(), 2);
        stopped.setTag(second);
        // stop is called between the background work and onPostExecute.
        run(second, true);

        TextView empty = new TextView(activity);
        FileSizeTask third = new FileSizeTask(cache, empty, "", 3);
        empty.setTag(third);
        run(third, false);

        for (TextView row : new TextView[] { rebound, stopped, empty })
            assertEquals("", row.getText().toString());
        // None of the three runs reached the cache, so the rebound row's result was dropped from
        // the cache too.
        assertEquals(0, cache.size());
    }

    // A6: an image takes the provider's thumbnail (full size here, where a decode would sample it)
    @Test
    public void imageThumbnailComesFromTheProvider() throws Exception
    {
        // A 64-pixel image with a 16-pixel target: a path decode would sample it down to 16, so a
        // 64-wide bitmap shows that it came from the provider.
        File image = png(new File(docs, "pic.png"), 64, RED);
        Point size = new Point(16, 16);
        Row row = new Row();
        ThumbnailTask task = row.bind(image, size, "image/png");

        run(task, false);

        Bitmap bitmap = row.bitmap();
        assertEquals(64, bitmap.getWidth());
        assertEquals(RED, bitmap.getPixel(5, 5));
        // The cache belongs to the target size: the 16 x 16 cache holds the bitmap under the
        // document Uri, and the 32 x 32 cache doesn't.
        assertSame(bitmap, FileManagerApp.getThumbnailCache(activity, size).get(uri(image)));
        assertNull(FileManagerApp.getThumbnailCache(activity, new Point(32, 32)).get(uri(image)));
        assertEquals(ImageView.ScaleType.CENTER_CROP, row.image.getScaleType());
        assertEquals(View.INVISIBLE, row.placeholder.getVisibility());
        assertNull(row.image.getTag());
    }

    // A6: an APK shows its own icon; what the provider can't picture is decoded from its path
    @Test
    public void apkIconAndDecodedFallback() throws Exception
    {
        File apk = apk(new File(docs, "app"));
        Point size = new Point(16, 16);
        Row apkRow = new Row();
        run(apkRow.bind(apk, size, MimeTypes.ICON_TYPE), false);

        Bitmap icon = apkRow.bitmap();
        // The 24-pixel green icon comes from inside the APK, not from a decode of the file.
        assertEquals(24, icon.getWidth());
        assertEquals(GREEN, icon.getPixel(5, 5));
        assertSame(icon, FileManagerApp.getThumbnailCache(activity, size).get(uri(apk)));
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, apkRow.image.getScaleType());

        // A PNG with an unknown extension, typed application/octet-stream, so the provider gives
        // no thumbnail and the task decodes the path itself.
        File odd = png(new File(docs, "pic.zzq"), 64, RED);
        Row oddRow = new Row();
        run(oddRow.bind(odd, size, "application/octet-stream"), false);

        Bitmap decoded = oddRow.bitmap();
        // 64 sampled by 4 gives 16, the result ThumbnailDecoder's doubling loop reaches.
        assertEquals(16, decoded.getWidth());
        assertEquals(RED, decoded.getPixel(5, 5));
        assertSame(decoded, FileManagerApp.getThumbnailCache(activity, size).get(uri(odd)));
    }

    // A6: a row rebound to another task and a stopped task show nothing
    @Test
    public void thumbnailIsDroppedForReboundOrStoppedRows() throws Exception
    {
        File image = png(new File(docs, "pic.png"), 64, RED);
        Point size = new Point(16, 16);

        Row rebound = new Row();
        ThumbnailTask task = rebound.bind(image, size, "image/png");
        task.execute();
        task.get();
        Object next = new Object();
        rebound.image.setTag(next);
        ShadowLooper.idleMainLooper();

        Row stopped = new Row();
        run(stopped.bind(image, size, "image/png"), true);

        for (Row row : new Row[] { rebound, stopped })
        {
            assertNull(row.image.getDrawable());
            // Dropped results leave the placeholder showing and the image view empty.
            assertEquals(View.VISIBLE, row.placeholder.getVisibility());
        }
        assertSame(next, rebound.image.getTag());
    }

    // A7
    @Test
    public void thumbnailLoadPostsThumbnailAndStoredSize() throws Exception
    {
        File image = png(new File(docs, "pic.png"), 64, RED);
        FileDocument document = document(image);

        ThumbnailResult result = loadThumbnail(document);

        // The label is the formatted length of the file on disk.
        assertEquals(Formatter.formatFileSize(activity, image.length()), result.sizeText);
        assertEquals(64, result.thumbnail.getWidth());
        assertEquals(RED, result.thumbnail.getPixel(5, 5));
    }

    // A7: a folder with a path is measured on disk; without one its label stays empty
    @Test
    public void thumbnailLoadMeasuresFolders() throws Exception
    {
        fillDocsWith4000Bytes();
        FileDocument folder = document(docs);
        // Without a path the folder isn't measured and its label is the empty string.
        assertEquals("", loadThumbnail(folder).sizeText);

        folder.path = docs.getPath();
        ThumbnailResult result = loadThumbnail(folder);

        assertEquals(Formatter.formatFileSize(activity, 4000), result.sizeText);
        // A measured folder gets a size label but no thumbnail.
        assertNull(result.thumbnail);
    }

    /** Runs a host task, whose progress indicator is on while it runs and off after. */
    private void runHostTask(AsyncTask<Void, Void, ?> task) throws Exception
    {
        View progress = activity.findViewById(R.id.progress);
        task.execute();
        // Checked right after execute: onPreExecute runs during execute, before any background
        // work.
        assertEquals(View.VISIBLE, progress.getVisibility());
        task.get();
        ShadowLooper.idleMainLooper();
        // GONE after onPostExecute on success and failure alike.
        assertEquals(View.GONE, progress.getVisibility());
    }

    private static void run(AsyncTask<Uri, Void, ?> task, boolean stop) throws Exception
    {
        task.execute();
        task.get();
        if (stop)
            ((Stoppable) task).stop();
        ShadowLooper.idleMainLooper();
    }

    private ThumbnailResult loadThumbnail(FileDocument document) throws Exception
    {
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Keeps a copy with Message.obtain because the looper recycles the original after
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        ThumbnailLoadTask task = new ThumbnailLoadTask(document, activity, handler);
        task.execute();
        task.get();
        ShadowLooper.idleMainLooper();

        // Expects exactly one message, with what 0 and a ThumbnailResult as obj.
        assertEquals(1, messages.size());
        assertEquals(0, messages.get(0).what);
        return (ThumbnailResult) messages.get(0).obj;
    }

    /** A list row: the placeholder icon, the thumbnail view over it and the image view. */
    private class Row
    {
        final ImageView thumbnail = new ImageView(activity);
        final ImageView image = new ImageView(activity);
        final View placeholder = new View(activity);

        ThumbnailTask bind(File file, Point size, String mimeType)
        {
            ThumbnailTask task = new ThumbnailTask(uri(file), thumbnail, image, placeholder, size,
                    file.getPath(), mimeType);
            // As with the size rows, the image view's tag marks which task still owns the row.
            image.setTag(task);
            return task;
        }

        Bitmap bitmap()
        {
            // A delivered thumbnail clears the image tag, so a tag that is still set means no
            // result arrived.
            assertNull(image.getTag());
            return ((BitmapDrawable) image.getDrawable()).getBitmap();
        }
    }

    private static Uri uri(File file)
    {
        return DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY,
                FolderDocumentsProvider.documentId(file));
    }

    private FileDocument document(File file)
    {
        // Reads the document through the provider, the same way the tasks do, and fails the test
        // when the read gives null.
        FileDocument document = FileDocument.fromUri(activity.getContentResolver(), uri(file));
        assertNotNull(document);
        return document;
    }

    /** 1500 bytes in Docs and 2500 in its subfolder. */
    private void fillDocsWith4000Bytes() throws Exception
    {
        write(new File(docs, "a.bin"), 1500);
        File sub = new File(docs, "sub");
        assertTrue(sub.mkdir());
        write(new File(sub, "b.bin"), 2500);
    }

    private static File write(File file, int length) throws Exception
    {
        // Writes length zero bytes, so the file's size is exactly length.
        Files.write(file.toPath(), new byte[length]);
        return file;
    }

    private static File png(File file, int edge, int argb) throws Exception
    {
        // A square image of one colour, so any pixel can be checked after scaling.
        BufferedImage image = new BufferedImage(edge, edge, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < edge; x++)
            for (int y = 0; y < edge; y++)
                image.setRGB(x, y, argb);
        assertTrue(ImageIO.write(image, "png", file));
        return file;
    }

    /** A real APK, made by aapt, whose icon is a green 24 x 24 PNG. */
    private static File apk(File dir) throws Exception
    {
        File drawable = new File(dir, "res/drawable");
        assertTrue(drawable.mkdirs());
        png(new File(drawable, "icon.png"), 24, GREEN);
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.writeString(manifest.toPath(),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"org.example.icon\">"
                + "<application android:icon=\"@drawable/icon\" /></manifest>");
        File apk = new File(dir, "icon.apk");
        // Needs aapt on the PATH and the framework resource package at the given location. Errors
        // are merged into the output, which becomes the failure message when aapt exits non-zero.
        Process aapt = new ProcessBuilder("aapt", "package", "-F", apk.getPath(),
                "-M", manifest.getPath(), "-S", new File(dir, "res").getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk")
                .redirectErrorStream(true).start();
        String output = new String(aapt.getInputStream().readAllBytes());
        assertEquals(output, 0, aapt.waitFor());
        return apk;
    }
}
