// Stand-in for androidx BackStackRecord, under the shrunk names the app calls: a fragment
// transaction that its FragmentManager runs when committed.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord {
    /** The manager that runs this transaction. */
    public final FragmentManager p;
    /** Enter, exit, pop-enter and pop-exit animations (R.anim ids, 0 for none). */
    public int b;
    public int c;
    public int d;
    public int e;
    public final ArrayList<TransactionOp> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.p = manager;
    }

    /** Adds an op; the enter animation set so far goes with it. */
    public void b(TransactionOp op) {
        op.enterAnim = b;
        ops.add(op);
    }

    /** Puts fragment into the container with the given command (2 replaces what is there). */
    public void f(int containerViewId, Fragment fragment, String tag, int cmd) {
        fragment.containerId = containerViewId;
        b(new TransactionOp(cmd, fragment));
    }

    /** Removes fragment. */
    public void j(Fragment fragment) {
        b(new TransactionOp(TransactionOp.REMOVE, fragment));
    }

    /** Commits; the ops run at once, so the views are in place when this returns. */
    public int d(boolean allowStateLoss) {
        p.execute(this);
        return -1;
    }

    /** Commits now. */
    public void e() {
        p.execute(this);
    }
}
