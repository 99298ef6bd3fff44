/*
 * A node in a graph of work requests, holding its own requests and their ids, its parent
 * continuations, and every id reachable through them. Construction gathers ids from the parents,
 * hasCycle walks the parents depth-first to find an id that reappears upstream, and enqueue hands
 * the node to an EnqueueRunnable on the work task thread and keeps the returned operation. The
 * enqueued flag changes only through markEnqueued.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkContinuationImpl extends WorkContinuation {
    public static String TAG = Logger.tagWithPrefix("WorkContinuationImpl");
    public final WorkManagerImpl workManagerImpl;
    public final String name;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final List<? extends WorkRequest> work;
    public final List<WorkContinuationImpl> parents;
    public final List<String> ids;
    /**
     * Holds the parents' allIds followed by this node's ids. Each parent's list already includes
     * its own ancestors, so this covers the whole upstream graph, and duplicates are kept when
     * parents share ancestors.
     */
    public final List<String> allIds;
    public boolean enqueued;
    public OperationState operation;

    public WorkContinuationImpl(WorkManagerImpl workManagerImpl, List<? extends WorkRequest> requests) {
        // Creates an unnamed continuation with the KEEP policy and no parents.
        this(workManagerImpl, null, ExistingWorkPolicy.KEEP, requests, null);
    }

    // Walks up through the parents, keeping the ids seen on the current path in the set.
    public static boolean containsCycle(WorkContinuationImpl workContinuationImpl, Set<String> set) {
        // This node's ids join the path set, and any overlap with its parents' ids means a request
        // depends on itself. The ids are removed again before returning false, so sibling branches
        // do not see them. For example, child {b} with parent {a}: set {b} against {a}, then {b,a}
        // against the parent's empty prerequisites, so there is no cycle.
        set.addAll(workContinuationImpl.getIds());
        Set<String> prerequisiteIds = getPrerequisiteIds(workContinuationImpl);
        for (String str : set) {
            if (prerequisiteIds.contains(str)) {
                return true;
            }
        }
        List<WorkContinuationImpl> parents = workContinuationImpl.getParents();
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuationImpl parent : parents) {
                if (containsCycle(parent, set)) {
                    return true;
                }
            }
        }
        set.removeAll(workContinuationImpl.getIds());
        return false;
    }

    public static Set<String> getPrerequisiteIds(WorkContinuationImpl workContinuationImpl) {
        Set<String> hashSet = new HashSet<>();
        List<WorkContinuationImpl> parents = workContinuationImpl.getParents();
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuationImpl parent : parents) {
                hashSet.addAll(parent.getIds());
            }
        }
        return hashSet;
    }

    public OperationState enqueue() {
        // A second call only logs the ids and returns the stored operation, without scheduling
        // again.
        if (!this.enqueued) {
            EnqueueRunnable enqueueRunnable = new EnqueueRunnable(this);
            this.workManagerImpl.getWorkTaskExecutor().executeOnTaskThread(enqueueRunnable);
            this.operation = enqueueRunnable.getOperation();
        } else {
            Logger.get().warning(TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", this.ids)));
        }
        return this.operation;
    }

    public WorkContinuationImpl(WorkManagerImpl workManagerImpl, String str, ExistingWorkPolicy existingWorkPolicy, List<? extends WorkRequest> list, List<WorkContinuationImpl> list2) {
        this.workManagerImpl = workManagerImpl;
        this.name = str;
        this.existingWorkPolicy = existingWorkPolicy;
        this.work = list;
        this.parents = list2;
        // ids keeps request order: parent allIds [a] and requests [b, c] give ids [b, c] and
        // allIds [a, b, c].
        this.ids = new ArrayList<>(this.work.size());
        this.allIds = new ArrayList<>();
        if (list2 != null) {
            for (WorkContinuationImpl workContinuationImpl : list2) {
                this.allIds.addAll(workContinuationImpl.allIds);
            }
        }
        int i = 0;
        while (i < list.size()) {
            String stringId = list.get(i).getStringId();
            this.ids.add(stringId);
            this.allIds.add(stringId);
            i++;
        }
    }

    public ExistingWorkPolicy getExistingWorkPolicy() {
        return this.existingWorkPolicy;
    }

    public List<String> getIds() {
        return this.ids;
    }

    public String getName() {
        return this.name;
    }

    public List<WorkContinuationImpl> getParents() {
        return this.parents;
    }

    public List<? extends WorkRequest> getWork() {
        return this.work;
    }

    public WorkManagerImpl getWorkManagerImpl() {
        return this.workManagerImpl;
    }

    public boolean hasCycle() {
        return containsCycle(this, new HashSet<>());
    }

    public boolean isEnqueued() {
        return this.enqueued;
    }

    public void markEnqueued() {
        this.enqueued = true;
    }
}
