/*
 * Maps a JSON object that carries a "key" string, for Jackson. Unknown fields go through the
 * any-setter into a map, and the any-getter writes them back as top-level fields. A null key is
 * left out of the output.
 */
package com.sky.skyplus.data.model.STBActivate;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PubKeyResponse {

    @JsonProperty("key")
    private String key;
    /**
     * A HashMap keeps no order, so extra fields may be written back in a different order than they
     * were read.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("key")
    public String getKey() {
        return key;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("key")
    public void setKey(String key) {
        this.key = key;
    }

}
