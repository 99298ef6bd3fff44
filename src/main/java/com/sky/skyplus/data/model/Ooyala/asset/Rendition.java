/*
 * Binds one rendition entry from JSON with snake_case keys, tying each key to a field through the
 * same @JsonProperty name on the field, its getter and its setter. The any-setter keeps unknown
 * keys in additionalProperties, and the any-getter writes them back as top-level keys; null fields
 * are left out of output. Every method here only stores or returns a value.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Rendition implements Serializable {
    /**
     * Ignored as a property so only its entries, through the any-getter, appear in output; it is
     * created at construction so the any-setter can add to it from the first key.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    @JsonProperty("display_name")
    private String displayName;
    /**
     * A boxed Long, so an absent or null duration stays null and is then left out of output, where
     * an int would read 0 and be written.
     */
    @JsonProperty("duration")
    private Long duration;
    @JsonProperty("embed_code")
    private String embedCode;
    @JsonProperty("href")
    private String href;
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("player_id")
    private String playerId;
    @JsonProperty("rendition_type")
    private String renditionType;
    /**
     * Typed Object so Jackson keeps whatever JSON form arrives, such as a number, string, list or
     * nested object; callers must check the runtime type before using it.
     */
    @JsonProperty("transcoded_duration")
    private Object transcodedDuration;
    @JsonProperty("type")
    private String type;
    /**
     * Also Object, so a plain string URL and a nested object both bind without error and are
     * written back in the same JSON form.
     */
    @JsonProperty("url")
    private Object url;
    @JsonProperty("video_id")
    private String videoId;

    /**
     * No args constructor for use in serialization
     */
    public Rendition() {
    }

    /**
     * Returns the live map, not a copy; changes made through it are written out on the next
     * serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return this.displayName;
    }

    @JsonProperty("duration")
    public Long getDuration() {
        return this.duration;
    }

    @JsonProperty("embed_code")
    public String getEmbedCode() {
        return this.embedCode;
    }

    @JsonProperty("href")
    public String getHref() {
        return this.href;
    }

    @JsonProperty("id")
    public String getId() {
        return this.id;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonProperty("player_id")
    public String getPlayerId() {
        return this.playerId;
    }

    @JsonProperty("rendition_type")
    public String getRenditionType() {
        return this.renditionType;
    }

    @JsonProperty("transcoded_duration")
    public Object getTranscodedDuration() {
        return this.transcodedDuration;
    }

    @JsonProperty("type")
    public String getType() {
        return this.type;
    }

    @JsonProperty("url")
    public Object getUrl() {
        return this.url;
    }

    @JsonProperty("video_id")
    public String getVideoId() {
        return this.videoId;
    }

    /**
     * A repeated unknown key overwrites the earlier value, because HashMap.put replaces it.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("display_name")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty("duration")
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @JsonProperty("embed_code")
    public void setEmbedCode(String embedCode) {
        this.embedCode = embedCode;
    }

    @JsonProperty("href")
    public void setHref(String href) {
        this.href = href;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("player_id")
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    @JsonProperty("rendition_type")
    public void setRenditionType(String renditionType) {
        this.renditionType = renditionType;
    }

    /**
     * Accepts any object; whatever is stored is serialized back in its natural JSON form.
     */
    @JsonProperty("transcoded_duration")
    public void setTranscodedDuration(Object transcodedDuration) {
        this.transcodedDuration = transcodedDuration;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("url")
    public void setUrl(Object url) {
        this.url = url;
    }

    @JsonProperty("video_id")
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
