/*
 * Holds the list of suggestion strings found under "suggestion", which is the object that
 * Suggestion wraps. Other keys land in an ordered map and are written back after "suggestion". A
 * null list is omitted, while an empty list is still written as [].
 */
package com.sky.skyplus.data.model.Suggestions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "suggestion"
})
public class SuggestionsResult {

    @JsonProperty("suggestion")
    private List<String> suggestion;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("suggestion")
    public List<String> getSuggestion() {
        return suggestion;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // The list is stored by reference, so later changes the caller makes to it also show up when
    // this object is serialized.
    @JsonProperty("suggestion")
    public void setSuggestion(List<String> suggestion) {
        this.suggestion = suggestion;
    }

}
