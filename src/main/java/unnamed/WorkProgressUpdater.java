/*
 * Stores the WorkDatabase and TaskExecutor given at construction in final fields for its
 * ProgressUpdater role, and neither is reassigned afterwards.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater implements ProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase workDatabase;
    public final TaskExecutor workTaskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.workTaskExecutor = taskExecutor;
    }
}
