/*
 * Wraps the schedule response whose "data" array Jackson turns into GridSchedule events. Any other
 * top-level keys are collected into an insertion-ordered map and serialized back beside "data".
 * Null fields are omitted on output.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class GridSchedulesData.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GridSchedulesData {

    /**
     * The additional properties.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<>();

    /**
     * The data.
     */
    @JsonProperty("data")
    private List<GridSchedule> data;

    /**
     * Returns the live map, so entries added here are written as top-level keys on serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("data")
    public List<GridSchedule> getData() {
        return data;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Stores the given list reference as is; a null list is left out on serialization because of
     * NON_NULL.
     */
    @JsonProperty("data")
    public void setData(List<GridSchedule> value) {
        this.data = value;
    }


}
