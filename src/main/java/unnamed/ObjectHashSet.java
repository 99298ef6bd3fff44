package unnamed;

/**
 * An open hashset that doesn't allocate nodes for each added item. Collisions use linear probing,
 * and removal shifts the following entries back to close the gap.
 */
public final class ObjectHashSet<T> {
    public static int hash (int hash) {
        // Multiplying moves low bits upward and the xor folds the high half back down. This
        // matters because callers keep only the low bits through the mask.
        hash *= -1640531527;
        return hash ^ hash >>> 16;
    }

    public final float loadFactor;

    /**
     * The table length is always a power of two, so "& mask" wraps indices. A null slot marks
     * empty space, so null keys cannot be stored, and add would throw on key.hashCode().
     */
    public T[] table;
    public int threshold;
    public int size, mask;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    @SuppressWarnings("unchecked")
    public ObjectHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;

        int tableSize = MathUtils.nextPowerOfTwo(initialCapacity);

        this.mask = tableSize - 1;
        // With the defaults, 16 slots and a load factor of 0.75 give a threshold of 12.
        this.threshold = (int)(tableSize * loadFactor);
        this.table = (T[])new Object[tableSize];
    }

    public boolean add(T key) {
        T[] keyTable = this.table;
        int mask = this.mask;
        int hashCode = key.hashCode();
        int index = hash(hashCode) & mask;
        T current = keyTable[index];
        if (current != null) {
            if (current.equals(key)) {
                return false;
            }

            // Lookup, finding first empty space or equal key along the way.
            do {
                index = (index + 1) & mask;
                current = keyTable[index];
                if (current == null) {
                    break;
                }
                if (current.equals(key)) {
                    return false;
                }
            } while (true);
        }

        keyTable[index] = key;

        // Growing when size reaches the threshold keeps at least one null slot, which every probe
        // loop needs in order to stop. With the defaults, the 12th add doubles the table to 32
        // slots with a threshold of 24.
        if (++size >= this.threshold) {
            resize();
        }

        return true;
    }

    public void resize() {
        T[] oldKeyTable = this.table;

        int newSize = oldKeyTable.length << 1;

        int mask = newSize - 1;
        @SuppressWarnings("unchecked")
        T[] newKeyTable = (T[])new Object[newSize];

        int size = this.size;

        // Scans the old table from the end, continuing where the previous entry was found.
        int iterIndex = oldKeyTable.length;

        // Reinserts exactly size entries. No equals check is needed because the keys are already
        // distinct.
        while (size-- != 0) {
            do {
                iterIndex--;
            } while (oldKeyTable[iterIndex] == null);

            T oldKey = oldKeyTable[iterIndex];

            int index = hash(oldKey.hashCode()) & mask;
            if (newKeyTable[index] != null) {
                do {
                    index = (index + 1) & mask;
                } while (newKeyTable[index] != null);
            }
            newKeyTable[index] = oldKey;
        }

        this.mask = mask;

        this.threshold = (int)(newSize * this.loadFactor);

        this.table = newKeyTable;
    }

    public boolean remove(T key) {
        T[] keyTable = this.table;
        int mask = this.mask;
        int hashCode = key.hashCode();
        int index = hash(hashCode) & mask;
        T current = keyTable[index];
        if (current == null) {
            return false;
        }

        if (current.equals(key)) {
            return backwardShift(index, keyTable, mask);
        }

        // Linear probe across empty space or equal key until the current key is matched.
        do {
            index = (index + 1) & mask;
            current = keyTable[index];
            if (current == null) {
                return false;
            }
            if (current.equals(key)) {
                break;
            }
        } while (true);

        return backwardShift(index, keyTable, mask);
    }


    /**
     * Closes the gap at startIndex so that later probes still reach the keys placed after it. Size
     * is reduced first, and the result is always true.
     */
    public boolean backwardShift(int startIndex, T[] keyTable, int mask) {
        this.size--;
        int emptySpace = startIndex;
        int index = emptySpace + 1;
        // Index starts one past the gap and is masked at the top of each pass, so the walk wraps
        // from the last slot back to slot 0. It ends at the first null, and the last gap is
        // cleared there.
        do {
            index &= mask;

            T currentKey = keyTable[index];
            if (currentKey == null) {
                keyTable[emptySpace] = null;
                return true;
            }

            int idealSpace = hash(currentKey.hashCode()) & mask;

            // Moves the entry into the gap unless its ideal slot lies between the gap and its position.
            if ((emptySpace <= index)
                    ? (emptySpace >= idealSpace || idealSpace > index)
                    : (emptySpace >= idealSpace && idealSpace > index)) {
                keyTable[emptySpace] = currentKey;

                emptySpace = index;
            }

            index++;
        } while (true);

    }

    /**
     * Returns the live array, including its null slots.
     */
    public Object[] getTable() {
        return table;
    }
}
