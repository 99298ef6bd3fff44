package com.sky.skyplus.data.model.Toolbox.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a profile create or update.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileToolboxItem {

    @JsonProperty("name")
    private String name;
    @JsonProperty("ratingLevel")
    private String ratingLevel;

    public ProfileToolboxItem(String name, String ratingLevel) {
        this.name = name;
        this.ratingLevel = ratingLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
