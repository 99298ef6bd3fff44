/*
 * Thread that starts itself on construction and calls the listener's onTimeout if its latch is not
 * counted down within timeoutMillis. Counting the latch down in time ends the thread quietly,
 * while an interrupt fires the timeout at once. The listener is held weakly, and fired becomes
 * true only if onTimeout actually ran.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutThread extends Thread {
    public final WeakReference<TimeoutListener> targetRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean fired;

    public TimeoutThread(TimeoutListener service, long timeout) {
        this.targetRef = new WeakReference<>(service);
        this.timeoutMillis = timeout;
        this.latch = new CountDownLatch(1);
        this.fired = false;
        this.start();
    }

    public final void fireTimeout() {
        TimeoutListener service = this.targetRef.get();
        if (service != null) {
            service.onTimeout();
            this.fired = true;
        }

    }

    @Override
    public final void run() {
        try {
            // Fires unless the latch is released before the timeout elapses.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                this.fireTimeout();
            }
        } catch (InterruptedException e) {
            this.fireTimeout();
        }

    }
}
