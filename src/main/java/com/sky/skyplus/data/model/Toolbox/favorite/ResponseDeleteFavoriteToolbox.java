package com.sky.skyplus.data.model.Toolbox.favorite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseDeleteFavoriteToolbox {

    @JsonProperty("contents")
    private List<String> contents;

    public List<String> getContents() {
        return contents;
    }
}
