/*
 * Groups the DRM settings of a stream: one optional PlayReady block and one optional Widevine
 * block, each decoded by Jackson into its own object. Unrecognised keys are held in a side map.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A missing block stays null and NON_NULL omits it on output, so callers must null-check the
 * scheme they need.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Drm implements Serializable {
    @JsonProperty("playready")
    private Playready playready;
    @JsonProperty("widevine")
    private Widevine widevine;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("playready")
    public Playready getPlayready() {
        return playready;
    }

    @JsonProperty("widevine")
    public Widevine getWidevine() {
        return widevine;
    }

    /**
     * Unknown keys are stored by name and written back by the any-getter, so a round trip keeps
     * them.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("playready")
    public void setPlayready(Playready playready) {
        this.playready = playready;
    }

    @JsonProperty("widevine")
    public void setWidevine(Widevine widevine) {
        this.widevine = widevine;
    }
}
