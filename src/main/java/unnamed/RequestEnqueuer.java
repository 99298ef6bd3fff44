/*
 * Contract for submitting a work request under a given id; it returns a future that holds no
 * result value.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public interface RequestEnqueuer {

    ListenableFuture<Void> enqueue(
            Context context,
            UUID workId,
            WorkRequest request);
}
