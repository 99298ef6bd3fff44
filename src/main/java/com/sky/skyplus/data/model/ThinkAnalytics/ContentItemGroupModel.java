/*
 * Serializable pair of a content item group id and name, mapped from the JSON keys
 * "contentItemGroupId" and "contentItemGroupName". Jackson fills the fields through the annotated
 * setters and collects any other keys through the any-setter. On output, the any-getter writes
 * those keys beside the named ones, and null fields are left out.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContentItemGroupModel implements Serializable {

    @JsonProperty("contentItemGroupId")
    private String contentItemGroupId;
    @JsonProperty("contentItemGroupName")
    private String contentItemGroupName;
    /**
     * A HashMap gives no order, so extra keys may be written in a different order than they were
     * read. The getter returns this map itself, so entries a caller adds are serialized as well.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("contentItemGroupId")
    public String getContentItemGroupId() {
        return contentItemGroupId;
    }

    @JsonProperty("contentItemGroupName")
    public String getContentItemGroupName() {
        return contentItemGroupName;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("contentItemGroupId")
    public void setContentItemGroupId(String contentItemGroupId) {
        this.contentItemGroupId = contentItemGroupId;
    }

    @JsonProperty("contentItemGroupName")
    public void setContentItemGroupName(String contentItemGroupName) {
        this.contentItemGroupName = contentItemGroupName;
    }

}
