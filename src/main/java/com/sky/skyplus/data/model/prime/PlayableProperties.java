/*
 * Holds playback metadata decoded by Jackson: audio, original and subtitle language lists, plus a
 * runtime number whose unit this code does not fix. Each list and the runtime are stored by
 * reference and are null when absent from the JSON. Keys outside these four land in a side map
 * through the any-setter and are written back through the any-getter.
 */
package com.sky.skyplus.data.model.prime;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Null lists or a null runtime are omitted on output rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlayableProperties implements Serializable {

    @JsonProperty("audioLanguages")
    private List<String> audioLanguages;
    @JsonProperty("originalLanguages")
    private List<String> originalLanguages;
    /**
     * Boxed Integer, so a missing runtime stays null instead of defaulting to zero.
     */
    @JsonProperty("runtime")
    private Integer runtime;
    @JsonProperty("subtitleLanguages")
    private List<String> subtitleLanguages;
    /**
     * Insertion-ordered store for unrecognised keys. The getter returns this live map, not a
     * snapshot.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("audioLanguages")
    public List<String> getAudioLanguages() {
        return audioLanguages;
    }

    @JsonProperty("originalLanguages")
    public List<String> getOriginalLanguages() {
        return originalLanguages;
    }

    @JsonProperty("runtime")
    public Integer getRuntime() {
        return runtime;
    }

    @JsonProperty("subtitleLanguages")
    public List<String> getSubtitleLanguages() {
        return subtitleLanguages;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("audioLanguages")
    public void setAudioLanguages(List<String> audioLanguages) {
        this.audioLanguages = audioLanguages;
    }

    @JsonProperty("originalLanguages")
    public void setOriginalLanguages(List<String> originalLanguages) {
        this.originalLanguages = originalLanguages;
    }

    @JsonProperty("runtime")
    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    @JsonProperty("subtitleLanguages")
    public void setSubtitleLanguages(List<String> subtitleLanguages) {
        this.subtitleLanguages = subtitleLanguages;
    }

}
