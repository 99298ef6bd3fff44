package com.sky.skyplus.data.model.Toolbox.favorite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseGetFavoritesToolbox {

    @JsonProperty("result")
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
