/*
 * Pager adapter that builds a TrainListFragment for each of the first two PAGE_TITLES keys, stores
 * them in activity.fragments, and serves pages in that array's key order. Titles come from
 * PAGE_TITLES by each page's key. Between startUpdate and finishUpdate, detachItem adds DETACH ops
 * to one lazily created transaction, which finishUpdate commits synchronously once and then
 * clears. The committing flag keeps that commit from being re-entered.
 */
package app.ui;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.TransactionOp;

import app.trains.TrainListFragment;
import pager.PagerAdapterBase;

import it.renravio.android.tabellonetreni.TrainTableActivity;

/**
 * Pager adapter over TrainListFragment pages, keyed by page mode in activity.fragments. Detaches are
 * batched into one fragment transaction per update.
 */
public final class TrainPagerAdapter extends PagerAdapterBase {
    /**
     * Open transaction for the current update; null between updates.
     */
    public BackStackRecord currentTransaction = null;
    public final FragmentManager fragmentManager;
    public Fragment currentFragment = null;
    public final TrainTableActivity activity;
    /**
     * True only while commitNow runs.
     */
    public boolean committing;

    public TrainPagerAdapter(TrainTableActivity activity, FragmentManager fm) {
        this.activity = activity;
        this.fragmentManager = fm;

        SparseIntArray pagetitles = TrainTableActivity.PAGE_TITLES;
        // Only the first two keys are used, so PAGE_TITLES is assumed to hold at least two
        // entries.
        int[] keys = new int[2];
        for(int i = 0; i < 2; i++) {
            int key = pagetitles.keyAt(i);
            keys[i] = key;
        }

        for(int mode : keys) {
            SparseArray trainfragments = activity.fragments;
            // A fragment already stored for this mode is reused unchanged, and it keeps whatever
            // listener it already has.
            TrainListFragment tf = (TrainListFragment) trainfragments.get(mode);
            if (tf == null) {
                tf = new TrainListFragment();
                Bundle bundle = new Bundle();
                String code = activity.station.code;
                // Each new fragment gets the station code and its mode key as arguments.
                bundle.putString("it.example.android.tabellonetreni_station_code", code);
                bundle.putInt("mode", mode);
                tf.setArguments(bundle);
                trainfragments.put(mode, tf);

                // The click listener is set only on fragments created here.
                tf.externalItemClickListener = activity.pagerListener;
            }
        }

        // Both change notifications run after the fragments are stored, so getCount and getItem
        // already see them.
        synchronized(this) {
            DataSetObserver observer = this.viewPagerObserver;
            if(observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }

    @Override
    public final int getCount() {
        // Counts every entry in activity.fragments, including any not built by this constructor.
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions follow ascending key order, so position 0 is the fragment with the smallest
        // mode key.
        return (Fragment) activity.fragments.valueAt(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title resource is looked up by the page's mode key, for example the page at position
        // 1 uses the title of the second smallest key.
        return activity.getString(TrainTableActivity.PAGE_TITLES.get(activity.fragments.keyAt(position)));
    }

    @Override
    public final void detachItem(Fragment fragment) {
        // Detaches in one update share a single transaction, which is created here on first use.
        if(this.currentTransaction == null) {
            FragmentManager fm = this.fragmentManager;
            this.currentTransaction = new BackStackRecord(fm);
        }
        BackStackRecord transaction = this.currentTransaction;
        FragmentManager owner = fragment.fragmentManager;
        // A fragment with no manager is accepted; only one owned by a different manager is
        // rejected.
        if (owner != null && owner != transaction.manager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        TransactionOp detach = new TransactionOp(TransactionOp.DETACH, fragment);
        transaction.addOp(detach);
        // Detaching the current fragment clears currentFragment, so it is no longer treated as
        // shown.
        if(fragment.equals(this.currentFragment)) {
            this.currentFragment = null;
        }
    }

    @Override
    public final void finishUpdate() {
        BackStackRecord transaction = this.currentTransaction;
        if (transaction != null) {
            // If a commit is already running, this batch is not committed and is dropped when the
            // field is cleared below.
            if(!this.committing) {
                try {
                    this.committing = true;
                    // commitNow runs the detaches before it returns, not later on the main loop.
                    transaction.commitNow();
                } finally {
                    // The flag is reset even if commitNow throws.
                    this.committing =  false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        int viewId = container.getId();
        // -1 is View.NO_ID, so a container without an id is rejected before any update starts.
        if (viewId == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
