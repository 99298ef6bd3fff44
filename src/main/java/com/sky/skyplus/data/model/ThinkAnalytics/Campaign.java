/*
 * Campaign record with public fields bound by Jackson, whose identity rests on campaignId. equals
 * and hashCode agree on that id, so campaigns with the same id collapse into one entry in hash
 * sets and as map keys. A campaign without an id equals only itself. Unknown JSON keys are kept in
 * a map.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Campaign implements Serializable {
    @JsonProperty("campaignId")
    public String campaignId;
    @JsonProperty("name")
    public String name;
    @JsonProperty("description")
    public String description;
    @JsonIgnore
    public List<Object> assets;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    public boolean equals(Object other) {
        return (other instanceof Campaign) && ((other == this)
                || (campaignId != null && campaignId.equals(((Campaign) other).campaignId)));
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Without an id it falls back to the identity hash, which matches equals treating only the
     * same instance as equal in that case.
     */
    @Override
    public int hashCode() {
        return (campaignId != null) ? campaignId.hashCode() : super.hashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
