/*
 * Runs a task once after a delay by getting a Worker from createWorker, passing the task through
 * SchedulerHooks.onSchedule, and wrapping it in a ScheduledRunnable that runs it and then releases
 * the worker. The returned handle is that wrapper, so disposing it disposes the worker, which
 * cancels the task if it has not run yet. When dispose comes from the thread that is running the
 * task and the worker is an InterruptibleTask, the worker is interrupted instead. Subclasses
 * supply createWorker, and Worker subclasses supply the delayed schedule.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class DelayedTaskScheduler {

    /**
     * Long.getLong falls back to 15 when the system property is absent, and the value is read
     * once, when the class loads, and converted from minutes to nanoseconds.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(
            Long.getLong("rx2.scheduler.drift-tolerance", 15));

    public Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        Worker worker = createWorker();
        Runnable runnableDecorator = SchedulerHooks.onSchedule(runnable);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnableDecorator, worker);
        worker.schedule(scheduledRunnable, delay, timeUnit);

        return scheduledRunnable;
    }

    public abstract Worker createWorker();

    public Disposable scheduleNow(Runnable runnable) {
        return schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }


    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable runnable;
        public final Worker worker;
        public Thread runner;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            // runner equals the current thread only while run is executing on that thread, so this
            // branch is taken for a dispose made from inside the task or from run's own finally
            // block.
            if (runner == Thread.currentThread() && worker instanceof InterruptibleTask) {
                ((InterruptibleTask) worker).interrupt();
            } else {
                worker.dispose();
            }
        }

        @Override
        public void run() {
            runner = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // runner is still this thread here, so an InterruptibleTask worker is interrupted,
                // while any other worker is disposed; the finally block does this even when the
                // task throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    public abstract static class Worker implements Disposable {

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        /**
         * Schedules a Runnable for execution without any time delay.
         *
         * @param run the Runnable to schedule
         * @return the Disposable to be used to unsubscribe the task.
         */
        public Disposable scheduleNow(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);
    }
}
