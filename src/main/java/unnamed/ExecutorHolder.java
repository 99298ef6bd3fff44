/*
 * Shares one foreground and one background Executor, each created once when the class loads.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
  public static final Executor foregroundExecutor = new ForegroundExecutor();
  public static final Executor backgroundExecutor = new BackgroundExecutor();
}
