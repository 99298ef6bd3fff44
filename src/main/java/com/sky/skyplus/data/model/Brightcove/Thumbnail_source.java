/*
 * Binds a JSON object whose only named key is src to a bean for Jackson. Every other key is
 * collected into a map by the any-setter and written back out by the any-getter, so unknown keys
 * survive a round trip, and a null src is omitted on output.
 */
package com.sky.skyplus.data.model.Brightcove;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Thumbnail_source implements Serializable {

    @JsonProperty("src")
    private String src;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("src")
    public String getSrc() {
        return src;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("src")
    public void setSrc(String src) {
        this.src = src;
    }
}
