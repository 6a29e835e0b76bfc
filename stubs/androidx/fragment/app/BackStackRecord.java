// Stand-in for androidx BackStackRecord: a fragment transaction that its FragmentManager runs when
// committed.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord {
    /** The manager that runs this transaction. */
    public final FragmentManager manager;
    /** Enter, exit, pop-enter and pop-exit animations (R.anim ids, 0 for none). */
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public final ArrayList<TransactionOp> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds an op; the enter animation set so far goes with it. */
    public void addOp(TransactionOp op) {
        op.enterAnim = enterAnim;
        ops.add(op);
    }

    /** Puts fragment into the container with the given command (REPLACE replaces what is there). */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        fragment.containerId = containerViewId;
        addOp(new TransactionOp(cmd, fragment));
    }

    /** Removes fragment. */
    public void remove(Fragment fragment) {
        addOp(new TransactionOp(TransactionOp.REMOVE, fragment));
    }

    /** Commits; the ops run at once, so the views are in place when this returns. */
    public int commitInternal(boolean allowStateLoss) {
        manager.execute(this);
        return -1;
    }

    /** Commits now. */
    public void commitNow() {
        manager.execute(this);
    }
}
