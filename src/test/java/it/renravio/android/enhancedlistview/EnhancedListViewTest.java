/*
 * Drives EnhancedListView with synthetic touch drags over a four-row ArrayAdapter and advances
 * time on the main looper. The dismiss callback removes the row and returns an undo that puts it
 * back at the same position, so the tests can check the undo popup, the swipe distance needed to
 * dismiss, and the popup's timed hide. Each test reads the shared rows list to see what the list's
 * data holds.
 */
package it.renravio.android.enhancedlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import swipe.UndoItem;

@RunWith(RobolectricTestRunner.class)
public class EnhancedListViewTest {
    List<String> rows;
    EnhancedListView list;

    @Before
    public void setUp() {
        // A set-up activity lets the list be attached, laid out and measured.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new EnhancedListView(activity, null);
        rows = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.dismissCallback = (l, position) -> {
            // Looks the row up by the data position passed in; the undo captures both row and
            // position, so insert restores the original order.
            String row = adapter.getItem(position);
            adapter.remove(row);
            return new UndoItem() {
                @Override
                public void undo() {
                    adapter.insert(row, position);
                }

                @Override
                public String getTitle() {
                    return row;
                }
            };
        };
        list.swipeEnabled = true;
        activity.setContentView(list);
        // The idle lets layout run, so children exist and getWidth is set before any swipe.
        idle(100);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Drags the row sideways by dx pixels; the animations run on idle(). */
    void swipe(int row, float dx) {
        // Child index equals data position here because four rows fit and the list starts
        // unscrolled.
        View child = list.getChildAt(row);
        int[] location = new int[2];
        list.getLocationOnScreen(location);
        float x = location[0] + 10;
        float y = location[1] + child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, two moves at 200 ms steps and an up at 600 ms, so the drag has both a distance and
        // a velocity for the list to judge.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void swipeRemovesTheRowAndUndoBringsItBack() {
        // A drag of 60% of the width to the right is enough to dismiss row 1, "b".
        swipe(1, list.getWidth() * 0.6f);
        idle(1000);
        assertEquals(Arrays.asList("a", "c", "d"), rows);
        assertTrue(list.undoPopup.isShowing());
        // The title "b" is placed before "rimosso".
        assertEquals("b rimosso", list.undoText.getText().toString());
        assertEquals("Annulla", list.undoButton.getText().toString());

        // The click runs UndoItem.undo, which puts "b" back at position 1 and closes the popup.
        list.undoButton.performClick();
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows);
        assertFalse(list.undoPopup.isShowing());
        idle(500);
        // The recycled row view got its look back.
        assertEquals(1.0f, list.getChildAt(1).getAlpha(), 0.0f);
        assertEquals(0.0f, list.getChildAt(1).getTranslationX(), 0.0f);
        assertTrue(list.getChildAt(1).getHeight() > 0);
    }

    @Test
    public void shortSwipeDismissesNothing() {
        // A slow drag of 15% to the left dismisses nothing, and the row slides back to offset 0.
        swipe(0, -list.getWidth() * 0.15f);
        idle(1000);
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows);
        assertFalse(list.undoPopup.isShowing());
        assertEquals(0.0f, list.getChildAt(0).getTranslationX(), 0.0f);
    }

    @Test
    public void aFlingLeftPastAFifthDismissesTheRow() {
        // A 30% drag to the left removes row 2, "c".
        swipe(2, -list.getWidth() * 0.3f);
        idle(1000);
        assertEquals(Arrays.asList("a", "b", "d"), rows);
    }

    @Test
    public void popupHidesUndoHideDelayAfterTheDismiss() {
        // requireTouchBeforeDismiss is false, so the popup's timer runs without waiting for a
        // touch.
        list.undoMode = 3;
        list.undoHideDelay = 3000;
        list.requireTouchBeforeDismiss = false;
        // The popup hides undoHideDelay after the last dismiss, counted from that dismiss.
        swipe(0, list.getWidth() * 0.6f);
        idle(1000);
        assertTrue(list.undoPopup.isShowing());
        // About 2.5 s have passed since the swipe, which is under the 3 s delay, so the popup
        // still shows.
        idle(1500);
        assertTrue(list.undoPopup.isShowing());
        idle(1000);
        // At about 3.5 s the delay has run out and the popup is hidden.
        assertFalse(list.undoPopup.isShowing());
        // Hiding clears the pending undo items, and "a" stays removed.
        assertTrue(list.pendingItems.isEmpty());
        assertEquals(Arrays.asList("b", "c", "d"), rows);
    }
}
