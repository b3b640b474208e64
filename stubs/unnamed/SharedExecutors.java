/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SharedExecutors {
    /** Runs each task at once on the calling thread. */
    public static final Executor defaultExecutor = Runnable::run;
}
