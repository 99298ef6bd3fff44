package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: the objects a query found, in a fixed list (not live).
 */
public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Returns new results ordered by a field (nulls first when ascending, as Realm does).
     */
    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E first, E second) {
                Comparable a = (Comparable) Realm.readField(first, fieldName);
                Comparable b = (Comparable) Realm.readField(second, fieldName);
                int result = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return new RealmResults<>(sorted);
    }

    /**
     * Removes the found objects from the store; true when there were any.
     */
    public boolean deleteAllFromRealm() {
        for (E item : items) {
            Realm.delete(item);
        }
        return !items.isEmpty();
    }
}
