// Stand-in for Play services Tasks' executors. The main-thread one is tasks.CallbackExecutors.MAIN.
package async;

import exec.DirectExecutor;

public final class ExecutorPool {
    public static final DirectExecutor directExecutor = new DirectExecutor();
}
