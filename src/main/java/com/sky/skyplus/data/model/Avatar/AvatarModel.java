/*
 * Maps one JSON object onto a name and a list of image URL strings; extra properties are dropped
 * when reading, and null fields are left out when writing.
 */
package com.sky.skyplus.data.model.Avatar;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A named group of avatar image URLs.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvatarModel {

    @JsonProperty("name")
    private String name;
    @JsonProperty("images")
    private List<String> images;

    public String getName() {
        return name;
    }

    /**
     * Returns the deserialized list as held, or null when the JSON had no images key.
     */
    public List<String> getImages() {
        return images;
    }
}
