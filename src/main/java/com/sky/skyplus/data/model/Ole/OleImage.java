/*
 * Serializable image entry with URL, aspect ratio and language, all plain strings read from JSON;
 * nothing is parsed, so the aspect ratio stays in whatever text form the response gives, and
 * absent keys read as null.
 */
package com.sky.skyplus.data.model.Ole;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OleImage implements Serializable {

    @JsonProperty("url")
    private String url;
    @JsonProperty("aspectRatio")
    private String aspectRatio;
    @JsonProperty("language")
    private String language;

    public String getUrl() {
        return url;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getLanguage() {
        return language;
    }
}
