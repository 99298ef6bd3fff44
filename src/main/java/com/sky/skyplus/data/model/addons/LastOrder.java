package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * timeCreated is in epoch seconds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastOrder implements Serializable {

    @JsonProperty("status")
    private String status;
    @JsonProperty("timeCreated")
    private Long timeCreated;

    public String getStatus() {
        return status;
    }

    public Long getTimeCreated() {
        return timeCreated;
    }
}
