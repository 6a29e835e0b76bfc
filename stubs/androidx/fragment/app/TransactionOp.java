// Stand-in for androidx FragmentTransaction.Op: one command of a transaction on one fragment.
package androidx.fragment.app;

public final class TransactionOp {
    public static final int REPLACE = 2;
    public static final int REMOVE = 3;
    public static final int DETACH = 6;
    public static final int ATTACH = 7;

    public final int cmd;
    public final Fragment fragment;
    public int enterAnim;

    public TransactionOp(int cmd, Fragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
