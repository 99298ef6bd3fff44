package com.sky.skyplus.data.model.Toolbox.webapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sky.skyplus.data.model.Toolbox.content.Page;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseSection {

    @JsonProperty("result")
    private List<Result> result;
    @JsonProperty("page")
    private Page page;

    public List<Result> getResult() {
        return result;
    }

    public Page getPage() {
        return page;
    }
}
