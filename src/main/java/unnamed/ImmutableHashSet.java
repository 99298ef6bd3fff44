/*
 * Base for immutable hash-based sets. construct removes duplicates from an argument array using an
 * open-addressing table, then picks a concrete set by how many distinct elements remain. Equality,
 * hashing and the cached list view are shared by every subclass. Subclasses supply iteration
 * through iteratorImpl, which iterator simply returns, and may turn on the hash shortcut in equals
 * by overriding isHashCodeFast.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableHashSet extends BaseImmutableCollection implements Set {
    /**
     * Built lazily by asList and reused afterwards; being transient, it is not serialized and is
     * rebuilt on first use.
     */
    public transient ArrayBackedList cachedList;

    /**
     * Returns a power of two that starts at double the highest bit below the size and grows until
     * the size fits within 70% of it; for example 6 gives 8, then 8*0.7=5.6<6, so the result is
     * 16. Sizes 0 and 1 count as 2.
     */
    public static int chooseTableSize(int setSize) {
        int setSize2 = Math.max(setSize, 2);
        if (setSize2 < 751619276) {
            int tableSize = Integer.highestOneBit(setSize2 - 1) << 1;
            while (((double) tableSize) * 0.7d < ((double) setSize2)) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // Beyond the first threshold the table is capped at 2^30, the largest positive int power
        // of two; anything larger is rejected.
        if (setSize2 < 1073741824) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }


    public static ImmutableHashSet of(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object... rest) {
        // The six leading arguments fill the first six slots.
        Object[] elements = new Object[6 + rest.length];
        elements[0] = first;
        elements[1] = second;
        elements[2] = third;
        elements[3] = fourth;
        elements[4] = fifth;
        elements[5] = sixth;
        // Copies every element of rest after them.
        System.arraycopy(rest, 0, elements, 6, rest.length);
        return construct(elements.length, elements);
    }

    /**
     * Removes duplicates from the first n entries of elements in place. Distinct entries are
     * compacted to the front and the rest are nulled, so the caller's array is overwritten. n of 0
     * gives the shared empty set and n of 1 gives a single-element set.
     */
    public static ImmutableHashSet construct(int n, Object... elements) {
        if (n != 0) {
            if (n == 1) {
                Object elem = elements[0];
                // getClass() throws NullPointerException when the element is null.
                elem.getClass();
                return new SingleElementSet(elem);
            }
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hash = 0;
            int uniqueElements = 0;
            // Uses linear probing: each element starts at its smeared hash and steps one slot at a
            // time. It is stored in the first empty slot, or dropped as a duplicate when an equal
            // element is found. Because the table size is a power of two, slot & mask is always a
            // valid index.
            int index = 0; while (index < n) {
                Object element = elements[index];
                ElementChecks.checkNotNull(element, index);
                int hashCode = element.hashCode();
                int slot = HashMixer.smear(hashCode);
                
                while (true) {
                    int tableIndex = slot & mask;
                    Object tableElement = table[tableIndex];
                    if (tableElement == null) {
                        elements[uniqueElements] = element;
                        table[tableIndex] = element;
                        // Only distinct elements are added to hash, which yields the Set hash-code
                        // sum.
                        hash += hashCode;
                        uniqueElements++;
                        break;
                    } else if (tableElement.equals(element)) {
                        break;
                    }
                    slot++;
                }
                index++;
            }
            
            Arrays.fill(elements, uniqueElements, n, (Object) null);
            
            if (uniqueElements == 1) {
                Object elem = elements[0];
                elem.getClass();
                return new SingleElementSet(elem);
            } else if (chooseTableSize(uniqueElements) < tableSize / 2) {
                return construct(uniqueElements, elements);
            } else {
                // With fewer than 10 distinct elements the array is trimmed to length; otherwise
                // it is passed along with its null tail.
                Object[] uniqueElementsArray = uniqueElements < 10 ? Arrays.copyOf(elements, uniqueElements) : elements;
                return new HashedElementSet(uniqueElementsArray, hash, table, mask, uniqueElements);
            }
        } else {
            return HashedElementSet.EMPTY;
        }
    }

   


    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object == this) {
            return true;
        }
        // Hash codes are compared only when both sets report them as cheap; unequal hashes then
        // prove the sets differ.
        if ((object instanceof ImmutableHashSet) && isHashCodeFast() && ((ImmutableHashSet) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        if (object == this) {
            result = true;
        } else if (object instanceof Set) {
            Set that = (Set) object;
            // containsAll may throw on null or incompatible elements; either exception counts as
            // not equal.
            try {
                result = size() == that.size() && containsAll(that);
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        } else {
            return false;
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        // Sums the element hash codes, counting null as 0, as the Set contract requires.
        int hashCode = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            hashCode += obj != null ? obj.hashCode() : 0;
        }
        return hashCode;
    }

    public ArrayBackedList createAsList() {
        Object[] array = toArray();
        int characteristics = ArrayBackedList.CHARACTERISTICS;
        return ArrayBackedList.fromArray(array, array.length);
    }

    @Override
    public Iterator iterator() {
        ReadOnlyIterator it = iteratorImpl();

        return it;
    }

    public abstract ReadOnlyIterator iteratorImpl();

    public final ArrayBackedList asList() {
        ArrayBackedList result = cachedList;
        if (result != null) {
            return result;
        }
        ArrayBackedList createAsList = createAsList();
        cachedList = createAsList;
        return createAsList;
    }

    public boolean isHashCodeFast() {
        return false;
    }
}
