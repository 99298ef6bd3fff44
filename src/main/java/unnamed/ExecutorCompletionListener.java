/*
 * Passes a task's outcome on to a second task source. onSuccess, onFailure and onCanceled copy the
 * outcome onto taskSource through setResult, setException and setCanceled. onComplete instead
 * gives this listener and the finished task to a ContinuationRunnable and runs it on the stored
 * executor. The continuation is never called here; it is only exposed through the two static
 * getters.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>, FailureListener, CanceledListener, TaskCompletionListener {
    public final Executor executor;
    public final SuccessContinuation continuation;
    public final TaskImpl taskSource;

    public ExecutorCompletionListener(Executor executor, SuccessContinuation continuation, TaskImpl taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    public static SuccessContinuation getContinuation(ExecutorCompletionListener listener) {
        return listener.continuation;
    }

    public static TaskImpl getTaskSource(ExecutorCompletionListener listener) {
        return listener.taskSource;
    }

    @Override // TaskCompletionListener
    public final void onComplete(Task task) {
        // The work runs wherever the executor puts it, which may be another thread or, for an
        // inline executor, this same call.
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override // CanceledListener
    public final void onCanceled() {
        this.taskSource.setCanceled();
    }

    @Override // FailureListener
    public final void onFailure(Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override // SuccessListener
    public final void onSuccess(TContinuationResult result) {
        this.taskSource.setResult(result);
    }
}
