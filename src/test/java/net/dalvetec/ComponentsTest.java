/*
 * Robolectric tests of UI pieces on a fully started HostActivity: ActionDialog,
 * ColorButtonDialogFragment, LinkSpan, the primary and secondary fab scroll bridges, and
 * HeaderBehavior. Callbacks append to the shared calls list, so a test can check which callbacks
 * ran and in what order. idle() advances the paused main looper by two seconds, which runs posted,
 * delayed and animation work before the next assertion. JUnit builds a new instance for each test,
 * so calls starts empty and setUp gives every test its own activity.
 */
package net.dalvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.file.manager.fmelor.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fab.primary.PrimaryFab;
import fab.secondary.SecondaryFab;
import ui.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest
{
    /**
     * Row height in pixels. A list 3 * ITEM tall shows exactly three rows, and scrolling by 2 *
     * ITEM + 50 moves two and a half rows.
     */
    private static final int ITEM = 100;
    /**
     * The fab is FAB pixels square and sits MARGIN above the bottom, so a hidden fab is expected
     * at translationY FAB + MARGIN = 72, just below the edge.
     */
    private static final int FAB = 56;
    private static final int MARGIN = 16;

    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Two seconds of virtual time is enough for the dialog resize, the fab animations and the
     * header fling to finish.
     */
    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The resolved colour that button and link text are expected to carry.
     */
    private int cb()
    {
        return activity.getColor(R.color.cb);
    }

    // C1

    @Test
    public void actionDialogShowsItsButtonFitsTheScreenDismissesAndReportsBack()
    {
        ActionDialog dialog = new ActionDialog(activity, new ActionDialogBuilder()
                .setCallback(() -> calls.add("cancel")).setButtonText("Go"));
        dialog.show();
        // The dialog's context is a ContextThemeWrapper using R.style.kw.
        assertEquals(R.style.kw, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        Button button = dialog.findViewById(R.id.g9);
        // The button is the dialog's only content view, the first child of android.R.id.content.
        assertSame(button, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Go", button.getText().toString());

        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // The full-width size is applied by work posted after show, so the width differs before
        // idle and equals the screen width after it.
        assertTrue(attrs.width != screen);
        idle();
        assertEquals(screen, dialog.getWindow().getAttributes().width);

        // Back cancels the dialog, and the cancel callback runs exactly once.
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("cancel"), calls);

        button.performClick();
        assertFalse(dialog.isShowing());

        // An empty button text falls back to "OK".
        ActionDialog plain = new ActionDialog(activity, new ActionDialogBuilder().setButtonText(""));
        plain.show();
        assertEquals("OK", ((Button) plain.findViewById(R.id.g9)).getText().toString());
    }

    // C2

    public static class ThreeButtonFragment extends ColorButtonDialogFragment
    {
        /**
         * Supplies an AlertDialog with all three buttons, so the fragment's own show path has
         * something to colour.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            return threeButtons(getActivity());
        }
    }

    public static class PlainDialogFragment extends ColorButtonDialogFragment
    {
        /**
         * Supplies a plain Dialog, which isn't an AlertDialog, to reach the ClassCastException
         * that the base class logs.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            return new Dialog(getActivity());
        }
    }

    /**
     * The null listeners leave the buttons with their default dismiss. The dialog is created but
     * not shown.
     */
    static AlertDialog threeButtons(Activity activity)
    {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Later", (DialogInterface.OnClickListener) null);
        return dialog;
    }

    private void assertButtonsColoured(AlertDialog dialog)
    {
        assertTrue(dialog.isShowing());
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL})
            assertEquals(cb(), dialog.getButton(which).getCurrentTextColor());
    }

    /**
     * executePendingTransactions runs the show transaction now, and idle then lets the dialog's
     * show callbacks run before getDialog is read.
     */
    private Dialog showFragment(ColorButtonDialogFragment fragment)
    {
        fragment.show(activity.getFragmentManager(), "dialog");
        activity.getFragmentManager().executePendingTransactions();
        idle();
        return fragment.getDialog();
    }

    @Test
    public void colorButtonFragmentColoursAllThreeButtonsOnShow()
    {
        assertButtonsColoured((AlertDialog) showFragment(new ThreeButtonFragment()));
    }

    @Test
    public void setButtonColorsShowsAndColoursAndAFragmentDialogThatIsNoAlertDialogIsLogged()
    {
        AlertDialog dialog = threeButtons(activity);
        // The dialog was never shown, so the showing check in assertButtonsColoured proves that
        // setButtonColors shows it as well as colouring it.
        ColorButtonDialogFragment.setButtonColors(() -> dialog);
        assertButtonsColoured(dialog);

        assertTrue(showFragment(new PlainDialogFragment()).isShowing());
        // The fragment still shows its plain dialog. The failed cast is only logged under
        // DebugLog.TAG, not thrown.
        assertTrue(ShadowLog.getLogsForTag(DebugLog.TAG).stream()
                .anyMatch(log -> log.throwable instanceof ClassCastException));
    }

    // C3

    @Test
    public void linkSpanDrawsUnderlinedInItsColourAndPassesClicks()
    {
        TextView text = new TextView(activity);
        LinkSpan span = new LinkSpan(v -> calls.add("click"), R.color.cb, activity);
        SpannableString s = new SpannableString("open the link");
        s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(s);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // Adding the view with a fixed size gets it laid out, so the touch below lands on real
        // text.
        activity.addContentView(text, new FrameLayout.LayoutParams(300, 100));
        idle();

        TextPaint paint = new TextPaint();
        // A red background is set first, so a 0 afterwards shows that updateDrawState cleared it.
        paint.bgColor = 0xFFFF0000;
        span.updateDrawState(paint);
        assertEquals(cb(), paint.getColor());
        assertTrue(paint.isUnderlineText());
        assertEquals(0, paint.bgColor);

        long t = SystemClock.uptimeMillis();
        // (2, 2) lies in the first character, inside the span. LinkMovementMethod turns the down
        // and up pair into one onClick.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 2, 2, 0));
        assertEquals(List.of("click"), calls);

        // A span without a listener must accept a click without throwing; the test fails if it
        // throws.
        new LinkSpan(null, R.color.cb, activity).onClick(text);
    }

    // C4

    private ListView list(FrameLayout root)
    {
        // Fifty rows of ITEM pixels give far more content than the 300-pixel-high list shows, so
        // the scrolls below never reach the end.
        ListView list = new ListView(activity);
        list.setAdapter(new BaseAdapter()
        {
            public int getCount()
            {
                return 50;
            }

            public Object getItem(int position)
            {
                return position;
            }

            public long getItemId(int position)
            {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent)
            {
                // Reuses recycled rows the way a real adapter does, so scrolling doesn't keep
                // creating views.
                View item = convertView != null ? convertView : new View(parent.getContext());
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM));
                return item;
            }
        });
        root.addView(list, new FrameLayout.LayoutParams(300, 3 * ITEM));
        return list;
    }

    private void addFab(FrameLayout root, View fab)
    {
        // Anchored to the bottom with MARGIN below it, which fixes the 72-pixel hidden offset.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FAB, FAB, Gravity.BOTTOM);
        lp.bottomMargin = MARGIN;
        root.addView(fab, lp);
    }

    private FrameLayout root()
    {
        FrameLayout root = new FrameLayout(activity);
        activity.addContentView(root, new FrameLayout.LayoutParams(300, 400));
        return root;
    }

    private final ScrollCallback callback = new ScrollCallback()
    {
        public void onScrollUp()
        {
            calls.add("up");
        }

        public void onScrollDown()
        {
            calls.add("down");
        }
    };

    /** A laid-out primary fab beside the list, following it through its bridge. */
    private PrimaryFab followingPrimaryFab(ListView list)
    {
        // idle runs before the bridge is attached so the fab is laid out first, unlike the late
        // fab in the threshold test.
        PrimaryFab fab = new PrimaryFab(activity);
        addFab((FrameLayout) list.getParent(), fab);
        idle();
        PrimaryFabScrollBridge bridge = new PrimaryFabScrollBridge(fab, null);
        bridge.setListView(list);
        // A scroll within a single row counts only when it moves more than 10 pixels.
        bridge.setScrollThreshold(10);
        PrimaryFabScrollBridge.attachListener(bridge, callback);
        list.setOnScrollListener(bridge);
        return fab;
    }

    @Test
    public void primaryFabHidesWhenTheListScrollsDownAndReturnsWhenItScrollsBack()
    {
        ListView list = list(root());
        PrimaryFab fab = followingPrimaryFab(list);

        // Scrolling 250 pixels down the content hides the fab and reports onScrollUp.
        list.scrollListBy(2 * ITEM + 50);
        idle();
        assertEquals(FAB + MARGIN, fab.getTranslationY(), 0);
        assertEquals(List.of("up"), calls);

        list.scrollListBy(-(2 * ITEM + 50));
        idle();
        assertEquals(0, fab.getTranslationY(), 0);
        assertEquals(List.of("up", "down"), calls);
    }

    @Test
    public void withinOneItemOnlyMovesPastTheThresholdCountAndAnUnlaidButtonWaitsForPreDraw()
    {
        FrameLayout root = root();
        ListView list = list(root);
        PrimaryFab fab = followingPrimaryFab(list);

        // Each 10-pixel move is judged alone against the threshold. Together they make 20, yet
        // nothing happens, so moves aren't summed.
        list.scrollListBy(10);
        list.scrollListBy(10);
        idle();
        assertEquals(List.of(), calls);
        assertEquals(0, fab.getTranslationY(), 0);
        // 11 pixels exceeds the threshold of 10, so this single move counts.
        list.scrollListBy(11);
        idle();
        assertEquals(List.of("up"), calls);
        assertEquals(FAB + MARGIN, fab.getTranslationY(), 0);
        list.scrollListBy(-11);
        idle();
        assertEquals(List.of("up", "down"), calls);
        assertEquals(0, fab.getTranslationY(), 0);

        PrimaryFab late = new PrimaryFab(activity);
        addFab(root, late);
        // The new fab has not been laid out yet. Its translation stays 0 until a pre-draw, and
        // idle supplies that pre-draw.
        PrimaryFab.toggle(late, false, false, false);
        assertEquals(0, late.getTranslationY(), 0);
        idle();
        assertEquals(FAB + MARGIN, late.getTranslationY(), 0);
    }

    @Test
    public void secondaryFabHidesOnScrollAfterItsPreDrawAndTellsTheCallback()
    {
        FrameLayout root = root();
        ListView list = list(root);
        idle();
        SecondaryFab fab = new SecondaryFab(activity);
        addFab(root, fab);
        SecondaryFabScrollBridge bridge = new SecondaryFabScrollBridge(fab, null);
        bridge.setListView(list);
        SecondaryFabScrollBridge.attachListener(bridge, callback);
        list.setOnScrollListener(bridge);

        // The callback fires during the scroll itself, while the slide waits for the fab's
        // pre-draw, which only idle provides.
        list.scrollListBy(2 * ITEM);
        assertEquals(List.of("up"), calls);
        assertEquals(0, fab.getTranslationY(), 0);
        idle();
        assertEquals(FAB + MARGIN, fab.getTranslationY(), 0);
    }

    // C5

    public static class DraggableHeader extends HeaderBehavior<View>
    {
        /**
         * Lets any touch on the header start a drag, so the test needs no handle.
         */
        @Override
        protected boolean canDragView(View view)
        {
            return true;
        }
    }

    @Test
    public void headerDragsPastTheSlopClampsAndFlingsWithinItsRange()
    {
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View header = new View(activity);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        lp.setBehavior(new DraggableHeader());
        parent.addView(header, lp);
        activity.addContentView(parent, new FrameLayout.LayoutParams(300, 400));
        idle();
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();

        long t = SystemClock.uptimeMillis();
        // The header fills y 0 to 200 of its parent, so a touch at 150 starts on it.
        touch(parent, t, t, MotionEvent.ACTION_DOWN, 150);
        // Travel is slop - 1, under the touch slop, so no drag starts and the top stays at 0.
        touch(parent, t, t + 10, MotionEvent.ACTION_MOVE, 150 - slop + 1);
        assertEquals(0, header.getTop());
        // Travel is slop + 30. The slop itself is not applied, so the header moves by 30.
        touch(parent, t, t + 20, MotionEvent.ACTION_MOVE, 150 - slop - 30);
        assertEquals(-30, header.getTop());
        // The offset is clamped to minus the header's height, so a 1000-pixel drag stops at -200.
        touch(parent, t, t + 30, MotionEvent.ACTION_MOVE, 150 - slop - 1000);
        assertEquals(-200, header.getTop());
        touch(parent, t, t + 40, MotionEvent.ACTION_UP, 150 - slop - 1000);
        // A fresh layout keeps the -200 offset rather than resetting the header to 0.
        parent.requestLayout();
        idle();
        assertEquals(-200, header.getTop());

        // A quick downward drag from the hidden position, then release: the fling stops at 0.
        t = SystemClock.uptimeMillis();
        // With the header at -200 to 0, a touch at y -20 still lands on it.
        touch(parent, t, t, MotionEvent.ACTION_DOWN, -20);
        // From -200, a move of slop + 100 past the slop brings the top to -100.
        touch(parent, t, t + 10, MotionEvent.ACTION_MOVE, -20 + slop + 100);
        assertEquals(-100, header.getTop());
        touch(parent, t, t + 20, MotionEvent.ACTION_MOVE, -20 + slop + 130);
        touch(parent, t, t + 30, MotionEvent.ACTION_UP, -20 + slop + 130);
        // The release keeps the finger's last offset, -70, and the fling from the drag's speed
        // then runs during idle.
        assertEquals(-70, header.getTop());
        idle();
        // The fling stops at 0, the upper end of the range, even though its speed would carry it
        // further.
        assertEquals(0, header.getTop());
    }

    private static void touch(View view, long down, long time, int action, int y)
    {
        // Every event uses x 50, so only y changes. Each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(down, time, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
