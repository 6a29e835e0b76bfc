package androidx.fragment.app;

/**
 * EnhancedListView.canSwipe's switch selector. swipeDirection holds a swipe direction as
 * ordinal + 1 (BOTH 1, START 2, END 3); this gives the ordinal, so START is case 1 (negative
 * drags), END case 2 (positive) and the default BOTH falls to canSwipe's "any sign".
 */
public final class SwipeDirections {

    public static int ordinal(int direction) {
        return direction - 1;
    }
}
