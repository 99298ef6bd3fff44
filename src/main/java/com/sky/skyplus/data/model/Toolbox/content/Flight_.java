/*
 * Serializable window with start and end kept as raw strings; nothing here parses or compares
 * them, so ordering the two requires the caller to parse them first.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Flight_ implements Serializable {

    @JsonProperty("start")
    private String start;
    @JsonProperty("end")
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
