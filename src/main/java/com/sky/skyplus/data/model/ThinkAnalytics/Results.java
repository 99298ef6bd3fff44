/*
 * Wrapper for the result array: the JSON key result is bound to a list of Result objects, mapped
 * element by element, and other keys are kept in an ordered map for round trips.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Results {

    /**
     * A missing or null result is omitted on output, but an empty list is not null and is written
     * as an empty array.
     */
    @JsonProperty("result")
    private List<Result> result;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("result")
    public List<Result> getResult() {
        return result;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("result")
    public void setResult(List<Result> result) {
        this.result = result;
    }

}
