package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that allows multiple values per key and keeps its keys in recency order.
 * Backed by a HashMap and a cyclic doubly-linked list.
 */
public class GroupedLinkedMap<K extends ma2, V> {
    public final Node<K, V> head = new Node<>();
    public final Map<K, Node<K, V>> entriesByKey = new HashMap<>();

    /**
     * Needs linked neighbours. A lone node points to itself, so unlinking it changes nothing.
     */
    public static <K, V> void unlink(Node<K, V> node) {
        Node<K, V> next = node.next;
        next.prev = node.prev;
        node.prev.next = next;
    }

    public static <K, V> void relinkNeighbors(Node<K, V> node) {
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Removes and returns the last value added for the given key, or null.
     * Moves the key to the most recently used end of the list.
     */
    public V get(K key) {
        Node<K, V> node = entriesByKey.get(key);
        if (node == null) {
            node = new Node<>(key);
            entriesByKey.put(key, node);
        } else {
            // Only the first key instance is kept in the node. For a later equal key, a() is
            // called on it instead.
            key.a();
        }
        moveToFront(node);
        // Returns null when the key's list is empty; the node stays in the map.
        return node.removeLast();
    }

    public final void moveToFront(Node<K, V> node) {
        unlink(node);

        // Update the new item and then update the head with the new item.
        node.next = head;
        // Linking just before head puts the node at the end removeLeastRecentlyUsed reaches last.
        node.prev = head.prev;
        relinkNeighbors(node);
    }

    public final void insertAtFront(Node<K, V> node) {
        unlink(node);

        // Update the new item and then update the head with the new item.
        node.next = head.next;
        // New keys go just after head, where eviction looks first, until get moves them.
        node.prev = head;
        relinkNeighbors(node);
    }

    /**
     * Adds the given value to the list for the given key.
     */
    public void put(K key, V value) {
        Node<K, V> node = entriesByKey.get(key);

        if (node == null) {
            node = new Node<>(key);
            insertAtFront(node);
            entriesByKey.put(key, node);
        } else {
            key.a();
        }
        node.add(value);
    }

    /**
     * Removes and returns the least recently used value, or null.
     */
    public V removeLeastRecentlyUsed() {
        // Walks from head.next, the least recently used end, and stops on reaching the sentinel
        // head.
        for (Node<K, V> last = head.next; !last.equals(head); last = last.next) {
            V removed = last.removeLast();
            if (removed != null) {
                return removed;
            } else {
                // Clean up empty nodes as they are found.
                unlink(last);
                // Empty nodes are dropped from both the list and the map, so the next put or get
                // for that key builds a new node.
                entriesByKey.remove(last.key);
                last.key.a();
            }
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        // Prints from most to least recently used.
        for (Node<K, V> current = head.prev; !current.equals(head); current = current.prev) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            int sbLen = sb.length();
            // Removes the trailing ", " after the last entry.
            sb.delete(sbLen - 2, sbLen);
        }
        sb.append(" )");
        return sb.toString();
    }

    public static class Node<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public List<V> values;

        /**
         * Used only for the sentinel head, whose key is null.
         */
        public Node() {
            this(null);
        }

        public Node(K key) {
            this.next = this;
            this.prev = this;
            this.key = key;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }

        public V removeLast() {
            int valueSize = size();
            // Takes from the end, so values come back last in, first out.
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }
}
