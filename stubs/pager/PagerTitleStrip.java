// Stand-in for androidx PagerTabStrip: a row of the pages' titles; a tap on one shows its page.
package pager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class PagerTitleStrip extends LinearLayout {

    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A title view per page is added once; a new adapter only changes the texts, so their font stays. */
    public void setTitles(final ViewPager pager) {
        for (int i = getChildCount(); i < pager.adapter.getCount(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        for (int i = 0; i < pager.adapter.getCount(); i++) {
            ((TextView) getChildAt(i)).setText(pager.adapter.getPageTitle(i));
        }
    }

    /** The shown page's title is bold. */
    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setTypeface(title.getTypeface(), i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
