/*
 * Wraps a list response: the "data" array binds to OleAsset objects, and "error" and "pagination"
 * bind to their fields, while every other top-level key lands in an ordered map that is written
 * back out flat. Null fields are omitted on serialization, so an absent error or pagination stays
 * absent.
 */
package com.sky.skyplus.data.model.Ole;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseOleAsset {

    /**
     * Null when the response had no "data" key; callers must check before iterating.
     */
    @JsonProperty("data")
    private List<OleAsset> data;
    /**
     * Typed as Object so any JSON shape for the error, or none, binds without failing.
     */
    @JsonProperty("error")
    private Object error;
    @JsonProperty("pagination")
    private Pagination pagination;
    /**
     * Catches unknown top-level keys through the any-setter; insertion order is kept for output.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("data")
    public List<OleAsset> getData() {
        return data;
    }

    @JsonProperty("error")
    public Object getError() {
        return error;
    }

    @JsonProperty("pagination")
    public Pagination getPagination() {
        return pagination;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("data")
    public void setData(List<OleAsset> data) {
        this.data = data;
    }

    @JsonProperty("error")
    public void setError(Object error) {
        this.error = error;
    }

    @JsonProperty("pagination")
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

}
