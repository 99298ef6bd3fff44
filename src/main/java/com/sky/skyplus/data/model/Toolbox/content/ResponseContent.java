package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseContent {

    @JsonProperty("contents")
    private List<Content> contents;

    public List<Content> getContents() {
        return contents;
    }
}
