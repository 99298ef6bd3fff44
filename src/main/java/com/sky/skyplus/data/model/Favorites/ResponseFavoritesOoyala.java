/*
 * Jackson model for a favorites response: the "assets" key binds to a string array, other keys are
 * gathered into additionalProperties by the any-setter and written back by the any-getter, and
 * null fields are omitted on output.
 */
package com.sky.skyplus.data.model.Favorites;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseFavoritesOoyala {

    /**
     * Filled only through setAdditionalProperty, never as a regular property.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    @JsonProperty("assets")
    private String[] assets;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("assets")
    public String[] getAssets() {
        return assets;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("assets")
    public void setAssets(String[] assets) {
        this.assets = assets;
    }
}
