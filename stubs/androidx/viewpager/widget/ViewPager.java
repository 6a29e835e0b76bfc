// Stand-in for androidx ViewPager, taking the app's own listener and adapter types: shows one page
// of its adapter below its title strip, and switches pages by a sideways drag or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import pager.PageChangeListener;
import pager.PagerAdapterBase;
import pager.PagerTitleStrip;

public class ViewPager extends LinearLayout {
    public PagerAdapterBase adapter;
    public PageChangeListener listener;
    public int currentItem;
    public float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public void setAdapter(PagerAdapterBase adapter) {
        this.adapter = adapter;
        adapter.viewPagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                showTitles();
            }
        };
        currentItem = 0;
        showTitles();
        if (adapter.getCount() > 0) setCurrentItem(0);
    }

    public void showTitles() {
        PagerTitleStrip strip = findStrip();
        if (strip != null) strip.setTitles(this);
    }

    public PagerTitleStrip findStrip() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PagerTitleStrip) return (PagerTitleStrip) getChildAt(i);
        }
        return null;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        adapter.showPage(this, ((FragmentActivity) getContext()).fragmentHost.getSupportFragmentManager(), item);
        // Here onPageSelected fires on every call, the same page included, whereas ViewPager only
        // reports a page that differs from the current one.
        if (listener != null) listener.onPageSelected(item);
        PagerTitleStrip strip = findStrip();
        if (strip != null) strip.select(item);
    }

    /** A sideways drag is the pager's: the pages see the taps and vertical drags. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (listener != null && getWidth() > 0) listener.onPageScrolled(Math.min(1f, Math.abs(dx) / getWidth()), currentItem);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onPageScrollStateChanged();
                int target = currentItem + (dx < 0 ? 1 : -1);
                // A page turns here only after a drag past half the width, with no fling velocity
                // counted as in ViewPager.
                if (Math.abs(dx) > getWidth() / 2f && target >= 0 && target < adapter.getCount()) setCurrentItem(target);
                return true;
            default:
                return true;
        }
    }
}
