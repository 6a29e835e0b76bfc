// Stand-in for androidx FragmentPagerAdapter: hands a ViewPager its pages as fragments, attaching
// the shown page and detaching the others in one transaction per update.
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.TransactionOp;

public abstract class PagerAdapterBase {
    public final DataSetObservable observable = new DataSetObservable();
    /** The observer of the ViewPager this adapter is set on. */
    public DataSetObserver viewPagerObserver;

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public abstract CharSequence getPageTitle(int position);

    public void startUpdate(ViewGroup container) {
    }

    public void detachItem(Fragment fragment) {
    }

    public void finishUpdate() {
    }

    /** Shows the page at position in the container, detaching every other page. */
    public final void showPage(ViewGroup container, FragmentManager manager, int position) {
        startUpdate(container);
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
            if (i != position && manager.added.contains(page)) detachItem(page);
        }
        Fragment shown = getItem(position);
        shown.containerId = container.getId();
        BackStackRecord attach = new BackStackRecord(manager);
        attach.addOp(new TransactionOp(TransactionOp.ATTACH, shown));
        finishUpdate();
        attach.commitNow();
    }
}
