/*
 * Outer wrapper for a suggestions payload: Jackson reads the "suggestionsResult" object into a
 * SuggestionsResult and keeps any other top-level keys in a map. On writing, "suggestionsResult"
 * comes first, followed by the extra keys, and it is dropped when null.
 */
package com.sky.skyplus.data.model.Suggestions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "suggestionsResult"
})
public class Suggestion {

    @JsonProperty("suggestionsResult")
    private SuggestionsResult suggestionsResult;
    // A LinkedHashMap keeps extra fields in the order they were read, so a read-then-write round
    // trip writes them back in that same order. The getter hands out this map itself, so a
    // caller's edits are serialized too.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("suggestionsResult")
    public SuggestionsResult getSuggestionsResult() {
        return suggestionsResult;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("suggestionsResult")
    public void setSuggestionsResult(SuggestionsResult suggestionsResult) {
        this.suggestionsResult = suggestionsResult;
    }

}
