/*
 * Records pending additions and removals of elements, where a removal cancels a pending add of the
 * same element and an add cancels a pending removal. Only a change that is stored notifies the
 * source with MODIFIED for the key accessor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class PendingChanges<T, E> implements Changes<E> {
    public final Collection<E> addedItems;
    public final Collection<E> removedItems;
    public final DataSource<T> source;
    public final KeyAccessor<T, ?> keyAccessor;

    public PendingChanges(DataSource<T> source, KeyAccessor<T, ?> keyAccessor) {
        this.source = source;
        this.keyAccessor = keyAccessor;
        this.addedItems = new ArrayList<>();
        this.removedItems = new ArrayList<>();
    }

    @Override
    public void markRemoved(E elem) {
        ObjectsUtil.requireNonNull(elem);

        // Example: markAdded(x) stores x and notifies, then markRemoved(x) finds x in addedItems,
        // removes it and returns, which leaves both lists empty with one notification sent.
        if (addedItems.remove(elem) || !removedItems.add(elem)) {
            return;
        }
        source.notifyChange(keyAccessor, ChangeType.MODIFIED);
    }

    @Override
    public void markAdded(E elem) {
        ObjectsUtil.requireNonNull(elem);

        if (removedItems.remove(elem) || !addedItems.add(elem)) {
            return;
        }
        source.notifyChange(keyAccessor, ChangeType.MODIFIED);
    }

    public void clear() {
        addedItems.clear();
        removedItems.clear();
    }

    public Collection<E> getAddedItems() {
        return addedItems;
    }

    public Collection<E> getRemovedItems() {
        return removedItems;
    }
}
