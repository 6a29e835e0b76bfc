// Stand-in for Play services Tasks' direct executor: runs each command at once, on the calling thread.
package exec;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
