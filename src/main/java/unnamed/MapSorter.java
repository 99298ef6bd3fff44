/*
 * Copies a string map into a TreeMap so the entries are ordered by key, logs each pair at verbose
 * level under the tag SortMapKey, and returns the sorted copy.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MapSorter  {
    public static TreeMap<String, String> sortMap(HashMap<String, String> parameters) {
        TreeMap<String, String> sorted = new TreeMap<>();
        sorted.putAll(parameters);
        // logs the entries in key order
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            Log.v("SortMapKey", "key = " + entry.getKey() + "  -  Value = " + entry.getValue());
        }
        return sorted;
    }
}
