/*
 * Maps an episode's numbering and its series and season ids to and from JSON with Jackson, and
 * keeps every unrecognised key in a side map so that reading and then writing the same object
 * loses no fields. Declared properties are bound through the annotated getters and setters. Any
 * other key goes through the any-setter into the map and comes back out through the any-getter.
 */
package com.sky.skyplus.data.model.prime;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Null fields are left out when writing, so an unset episodeNumber produces no key at all rather
 * than an explicit null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EpisodeInfo implements Serializable {

    @JsonProperty("episodeNumber")
    private Integer episodeNumber;
    @JsonProperty("isVam")
    private Boolean isVam;
    @JsonProperty("seasonId")
    private String seasonId;
    @JsonProperty("seasonNumber")
    private Integer seasonNumber;
    @JsonProperty("seriesId")
    private String seriesId;
    /**
     * LinkedHashMap writes extra keys back in the order they were read. The getter hands out this
     * same map, so edits made through it show up in later output.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("episodeNumber")
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    @JsonProperty("isVam")
    public Boolean getIsVam() {
        return isVam;
    }

    @JsonProperty("seasonId")
    public String getSeasonId() {
        return seasonId;
    }

    @JsonProperty("seasonNumber")
    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    @JsonProperty("seriesId")
    public String getSeriesId() {
        return seriesId;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("episodeNumber")
    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    @JsonProperty("isVam")
    public void setIsVam(Boolean isVam) {
        this.isVam = isVam;
    }

    @JsonProperty("seasonId")
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    @JsonProperty("seasonNumber")
    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    @JsonProperty("seriesId")
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

}
