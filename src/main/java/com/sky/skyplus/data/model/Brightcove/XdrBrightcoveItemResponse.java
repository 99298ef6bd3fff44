/*
 * Bean bound by Jackson to a JSON object with playhead_seconds, timestamp and video_id, plus a map
 * that catches any other key and re-emits it at the top level on serialization; null fields are
 * omitted.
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
public class XdrBrightcoveItemResponse implements Serializable {

@JsonProperty("playhead_seconds")
private Long playhead_seconds;
/**
 * Boxed Double so fractional values are kept and an absent timestamp stays null instead of 0.0.
 */
@JsonProperty("timestamp")
private Double timestamp;
@JsonProperty("video_id")
private String video_id;
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<>();

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
}

@JsonProperty("playhead_seconds")
public Long getPlayhead_seconds() {
    return playhead_seconds;
}

@JsonProperty("timestamp")
public Double getTimestamp() {
    return timestamp;
}

@JsonProperty("video_id")
public String getVideo_id() {
    return video_id;
}

/**
 * A later duplicate of the same unknown key replaces the earlier value.
 */
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
}

@JsonProperty("playhead_seconds")
public void setPlayhead_seconds(Long playhead_seconds) {
    this.playhead_seconds = playhead_seconds;
}

@JsonProperty("timestamp")
public void setTimestamp(Double timestamp) {
    this.timestamp = timestamp;
}

@JsonProperty("video_id")
public void setVideo_id(String video_id) {
    this.video_id = video_id;
}

}
