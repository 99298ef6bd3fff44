/*
 * Creates threads through the JDK default factory, wrapping each task so that it first sets the
 * Android thread priority and, when one is given, a StrictMode policy on the new thread. Only then
 * does it run the caller's Runnable. Threads are named from a shared prefix and a shared counter.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

// Thread factory that applies the caller-specified priority and StrictMode policy to each thread
public class PolicyThreadFactory implements ThreadFactory {

  public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  public final AtomicLong threadCounter = new AtomicLong();
  public final String namePrefix;
  public final int priority;
  public final StrictMode.ThreadPolicy threadPolicy;

  public PolicyThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
    this.namePrefix = namePrefix;
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }

  /**
   * Runs on the new thread itself, because Process.setThreadPriority and
   * StrictMode.setThreadPolicy both act on the calling thread. A null policy leaves the existing
   * one unchanged.
   */
  private void runWithPolicy(Runnable r) {
    Process.setThreadPriority(priority);
    if (threadPolicy != null)
      StrictMode.setThreadPolicy(threadPolicy);
    r.run();
  }

  @Override
  public Thread newThread(Runnable r) {
    var thread = defaultFactory.newThread(() -> runWithPolicy(r));
    // getAndIncrement numbers threads from 0 and stays unique across concurrent callers: prefix
    // Disk gives "Disk Thread #0", then "Disk Thread #1".
    thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCounter.getAndIncrement()));

    return thread;
  }
}
