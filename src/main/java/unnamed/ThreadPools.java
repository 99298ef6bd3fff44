/*
 * Factories for ThreadPoolExecutors whose threads come from NamedThreadFactory. Each pool's
 * threads therefore carry a numbered name prefix and run as normal-priority, non-daemon threads.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static ThreadPoolExecutor newFixedThreadPoolWithQueue(int i, LinkedBlockingQueue<Runnable> linkedBlockingQueue, String str) {
        // Core and maximum sizes are both i, so the pool never grows past i threads, and extra
        // tasks wait in the given queue. With allowCoreThreadTimeOut, even core threads exit after
        // 15 idle seconds, so an idle pool shrinks to zero.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 15, TimeUnit.SECONDS, linkedBlockingQueue, new NamedThreadFactory(str));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor newFixedThreadPool(int i, String str) {
        return newFixedThreadPoolWithQueue(i, new LinkedBlockingQueue<>(), str);
    }

    public static ThreadPoolExecutor newCachedThreadPool(String str) {
        // A SynchronousQueue holds no tasks, so each submission goes to an idle thread or to a new
        // one with no upper bound. Idle threads exit after 15 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(str));
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger threadNumber;
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory(String str) {
            this.threadNumber = new AtomicInteger(1);
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = Preconditions.checkNotEmpty(str);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Names are the prefix plus a per-factory counter starting at 1, so prefix "io" gives
            // io1, io2 and so on. Daemon status and priority inherited from the calling thread are
            // reset to non-daemon and 5.
            Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
            return thread;
        }
    }
}
