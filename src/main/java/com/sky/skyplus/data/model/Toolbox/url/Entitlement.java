package com.sky.skyplus.data.model.Toolbox.url;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entitlement implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("url")
    private String url;
    @JsonProperty("hasDRM")
    private boolean hasDRM;
    @JsonProperty("drmTypes")
    private List<String> drmTypes;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean getHasDRM() {
        return hasDRM;
    }

    public List<String> getDrmTypes() {
        return drmTypes;
    }
}
