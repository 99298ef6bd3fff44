/*
 * Maps one JSON object describing a media source onto a bean for Jackson. Each named key has a
 * field plus an annotated getter and setter. Any key not listed is kept in a map, so it survives a
 * read-then-write round trip. Jackson fills the object through the setters when reading and reads
 * it back through the getters when writing, so both sides must keep the same JSON names.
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

/**
 * Null fields are left out of serialized output, so a key absent from the input stays absent when
 * the object is written again.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Source implements Serializable {

    /**
     * Numeric values use boxed Long rather than long, so a missing key reads as null and is then
     * dropped by the NON_NULL rule instead of being written as 0.
     */
    @JsonProperty("avg_bitrate")
    private Long avg_bitrate;
    @JsonProperty("codec")
    private String codec;
    @JsonProperty("container")
    private String container;
    @JsonProperty("duration")
    private Long duration;
    @JsonProperty("ext_x_version")
    private String ext_x_version;
    @JsonProperty("height")
    private Long height;
    @JsonProperty("profiles")
    private String profiles;
    @JsonProperty("size")
    private Long size;
    @JsonProperty("src")
    private String src;
    @JsonProperty("type")
    private String type;
    @JsonProperty("width")
    private Long width;
    /**
     * Holds every key the named properties don't match. It is ignored as a property itself, so it
     * isn't emitted as a nested object named additionalProperties.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Returns the live map, not a copy, and Jackson writes each entry as a top-level key beside
     * the named fields, so changes made through this map appear in the next serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("avg_bitrate")
    public Long getAvg_bitrate() {
        return avg_bitrate;
    }

    @JsonProperty("codec")
    public String getCodec() {
        return codec;
    }

    @JsonProperty("container")
    public String getContainer() {
        return container;
    }

    @JsonProperty("duration")
    public Long getDuration() {
        return duration;
    }

    @JsonProperty("ext_x_version")
    public String getExt_x_version() {
        return ext_x_version;
    }

    @JsonProperty("height")
    public Long getHeight() {
        return height;
    }

    @JsonProperty("profiles")
    public String getProfiles() {
        return profiles;
    }

    @JsonProperty("size")
    public Long getSize() {
        return size;
    }

    @JsonProperty("src")
    public String getSrc() {
        return src;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("width")
    public Long getWidth() {
        return width;
    }

    /**
     * Called by Jackson once per unknown key; a repeated key overwrites the earlier value, so only
     * the last one is kept.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("avg_bitrate")
    public void setAvg_bitrate(Long avg_bitrate) {
        this.avg_bitrate = avg_bitrate;
    }

    @JsonProperty("codec")
    public void setCodec(String codec) {
        this.codec = codec;
    }

    @JsonProperty("container")
    public void setContainer(String container) {
        this.container = container;
    }

    @JsonProperty("duration")
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @JsonProperty("ext_x_version")
    public void setExt_x_version(String ext_x_version) {
        this.ext_x_version = ext_x_version;
    }

    @JsonProperty("height")
    public void setHeight(Long height) {
        this.height = height;
    }

    @JsonProperty("profiles")
    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    @JsonProperty("size")
    public void setSize(Long size) {
        this.size = size;
    }

    @JsonProperty("src")
    public void setSrc(String src) {
        this.src = src;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("width")
    public void setWidth(Long width) {
        this.width = width;
    }
}
