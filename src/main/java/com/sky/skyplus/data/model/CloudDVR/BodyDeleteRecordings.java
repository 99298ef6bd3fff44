/*
 * Request body listing asset id strings to delete; setAssets stores the given list reference, and
 * a null list drops the assets key from the serialized JSON under NON_NULL.
 */
package com.sky.skyplus.data.model.CloudDVR;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BodyDeleteRecordings {

    @JsonProperty("assets")
    private List<String> assets;

    public List<String> getAssets() {
        return assets;
    }

    public void setAssets(List<String> assets) {
        this.assets = assets;
    }
}
