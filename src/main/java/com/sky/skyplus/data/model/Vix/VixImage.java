package com.sky.skyplus.data.model.Vix;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class VixImage implements Serializable {

    @JsonProperty("url")
    private String url;
    @JsonProperty("ratio")
    private String ratio;

    public String getUrl() {
        return url;
    }

    public String getRatio() {
        return ratio;
    }
}
