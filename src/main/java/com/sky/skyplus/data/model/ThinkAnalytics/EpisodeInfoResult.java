/*
 * Wraps a Results value under the JSON key "results", for Jackson. Any other keys are kept in
 * insertion order and written back beside "results", which is omitted when null.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EpisodeInfoResult {

    @JsonProperty("results")
    private Results results;
    /**
     * The getter hands out this map itself, so entries a caller adds are also written when the
     * object is serialized.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("results")
    public Results getResults() {
        return results;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("results")
    public void setResults(Results results) {
        this.results = results;
    }

}
