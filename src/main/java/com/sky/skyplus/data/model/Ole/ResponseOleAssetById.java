/*
 * Wraps a single-asset response: the asset sits under "responseObject" and any error under
 * "error", and unknown top-level keys are kept in an ordered map and written back flat. It is
 * Serializable, unlike the list wrapper, and omits null fields when serialized.
 */
package com.sky.skyplus.data.model.Ole;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseOleAssetById implements Serializable {

    @JsonProperty("error")
    private Object error;
    /**
     * Filled by setAdditionalProperty for every key not bound to a named field; only its entries,
     * not the map itself, appear in output.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<>();
    /**
     * Null when the response carried no "responseObject", so callers must check before reading the
     * asset.
     */
    @JsonProperty("responseObject")
    private OleAsset responseObject;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("error")
    public Object getError() {
        return error;
    }

    @JsonProperty("responseObject")
    public OleAsset getResponseObject() {
        return responseObject;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("error")
    public void setError(Object error) {
        this.error = error;
    }

    @JsonProperty("responseObject")
    public void setResponseObject(OleAsset responseObject) {
        this.responseObject = responseObject;
    }

}
