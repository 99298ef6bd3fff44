/*
 * Serializable image reference with a URL and a display name from the snake_case key display_name;
 * it carries no size or ratio data, and absent keys read as null.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Image implements Serializable {

    @JsonProperty("url")
    private String url;
    @JsonProperty("display_name")
    private String displayName;

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }
}
