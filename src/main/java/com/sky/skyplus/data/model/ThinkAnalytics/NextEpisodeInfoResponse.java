/*
 * Top level of a next-episode reply: the "episodeInfoResult" object becomes an EpisodeInfoResult,
 * which in turn holds "results". Jackson keeps any other top-level keys in insertion order and
 * writes them back after the known field, skipping that field when it is null.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class NextEpisodeInfoResponse {

    @JsonProperty("episodeInfoResult")
    private EpisodeInfoResult episodeInfoResult;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("episodeInfoResult")
    public EpisodeInfoResult getEpisodeInfoResult() {
        return episodeInfoResult;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Stores the reference as given; passing null removes "episodeInfoResult" from the serialized
     * output.
     */
    @JsonProperty("episodeInfoResult")
    public void setEpisodeInfoResult(EpisodeInfoResult episodeInfoResult) {
        this.episodeInfoResult = episodeInfoResult;
    }

}
