/*
 * Iterates an EntryMap's entries in two phases: first the entry list by index, then the overflow
 * map through an entry-set iterator that is created on first use. hasNext and next move to the
 * overflow once index passes the list size, and remove deletes from whichever source supplied the
 * last entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public final EntryMap owner;

    public int index;

    public Iterator overflowIterator;

    public boolean canRemove;

    public MapEntryIterator(EntryMap owner, EntryListFactory entryListFactory) {
        this.owner = owner;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return index + 1 < EntryMap.getEntryList(owner).size() ||
                !EntryMap.getOverflowMap(owner).isEmpty() && getOverflowIterator().hasNext();
    }

    @Override
    public final Object next() {
        canRemove = true;
        return ++index < EntryMap.getEntryList(owner).size() ? (Map.Entry) EntryMap.getEntryList(owner).get(index) : (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.canRemove = false;
        EntryMap.markModified(owner);

        if (index < EntryMap.getEntryList(owner).size()) {
            // The post-decrement removes the slot at the old index and then steps back, so the
            // next call to next returns the entry that shifted into that slot.
            EntryMap.removeEntryAt(owner, index--);
        } else {
            getOverflowIterator().remove();
        }
    }

    public final Iterator getOverflowIterator() {
        if (overflowIterator == null) {
            overflowIterator = EntryMap.getOverflowMap(owner).entrySet().iterator();
        }
        return overflowIterator;
    }
}
