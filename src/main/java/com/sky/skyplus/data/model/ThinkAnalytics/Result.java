/*
 * Describes one recommended content item: its item id, instance id and content source, plus
 * episode and season numbers where given, each bound to the JSON key of the same name. Jackson
 * fills the declared fields through the @JsonProperty setters and sends any other key to
 * setAdditionalProperty, which stores it in insertion order. On output the any-getter merges those
 * entries back beside the declared fields.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An item read without episodeNumber or seasonNumber keeps them null, so those keys are also
 * absent when the item is written again.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {

    @JsonProperty("contentItemId")
    private String contentItemId;
    @JsonProperty("contentItemInstanceId")
    private String contentItemInstanceId;
    @JsonProperty("contentSourceId")
    private Integer contentSourceId;
    @JsonProperty("episodeNumber")
    private Integer episodeNumber;
    @JsonProperty("seasonNumber")
    private Integer seasonNumber;
    /**
     * Ordered map: keys read in the order a, b are written back as a, b, and a second value for an
     * existing key replaces the first without moving its position.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("contentItemId")
    public String getContentItemId() {
        return contentItemId;
    }

    @JsonProperty("contentItemInstanceId")
    public String getContentItemInstanceId() {
        return contentItemInstanceId;
    }

    @JsonProperty("contentSourceId")
    public Integer getContentSourceId() {
        return contentSourceId;
    }

    @JsonProperty("episodeNumber")
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    @JsonProperty("seasonNumber")
    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("contentItemId")
    public void setContentItemId(String contentItemId) {
        this.contentItemId = contentItemId;
    }

    @JsonProperty("contentItemInstanceId")
    public void setContentItemInstanceId(String contentItemInstanceId) {
        this.contentItemInstanceId = contentItemInstanceId;
    }

    @JsonProperty("contentSourceId")
    public void setContentSourceId(Integer contentSourceId) {
        this.contentSourceId = contentSourceId;
    }

    @JsonProperty("episodeNumber")
    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    @JsonProperty("seasonNumber")
    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

}
