package unnamed;

import org.json.JSONObject;

/**
 * Converts an object to its JSON form.
 */
public interface JsonSerializer {

    /**
     * Builds the JSON object for src. The isFirst flag comes from the caller.
     */
    JSONObject toJson(JsonEntity src, boolean isFirst);
}
