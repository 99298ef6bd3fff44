/*
 * Okio Timeout that temporarily tightens another Timeout. attach records the target's timeout and
 * deadline, then applies the stricter of each. restoreTimeout writes the recorded values back, so
 * calls must go attach first, then restore. For example, a target of 10 s with no deadline and
 * this timeout at 3 s with a deadline leave the target at 3 s with this deadline until restore.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

public final class ScopedTimeout extends Timeout {
    public Timeout delegate;
    public long originalDeadlineNanoTime;
    public boolean originalHasDeadline;
    public long originalTimeoutNanos;

    // Puts back the timeout and deadline saved by attach.
    public void restoreTimeout() {
        this.delegate.timeout(this.originalTimeoutNanos, TimeUnit.NANOSECONDS);
        if (this.originalHasDeadline) {
            this.delegate.deadlineNanoTime(this.originalDeadlineNanoTime);
        } else {
            this.delegate.clearDeadline();
        }
    }

    // Saves the given timeout's settings, then applies the stricter of its and this timeout's values to it.
    public void attach(Timeout timeout) {
        this.delegate = timeout;
        this.originalHasDeadline = timeout.hasDeadline();
        // -1 only fills the field; restoreTimeout checks originalHasDeadline instead.
        this.originalDeadlineNanoTime = this.originalHasDeadline ? timeout.deadlineNanoTime() : -1L;
        this.originalTimeoutNanos = timeout.timeoutNanos();
        // minTimeout treats 0 as no timeout, so 0 and 5 s give 5 s, not 0.
        timeout.timeout(Timeout.Companion.minTimeout(this.originalTimeoutNanos, this.timeoutNanos()), TimeUnit.NANOSECONDS);
        // If this timeout has no deadline, the target keeps whatever deadline it had.
        if (this.originalHasDeadline && this.hasDeadline()) {
            timeout.deadlineNanoTime(Math.min(this.deadlineNanoTime(), this.originalDeadlineNanoTime));
        } else if (this.hasDeadline()) {
            timeout.deadlineNanoTime(this.deadlineNanoTime());
        }
    }
}
