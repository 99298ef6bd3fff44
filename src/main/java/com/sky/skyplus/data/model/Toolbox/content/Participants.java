/*
 * Serializable credits with separate cast and director name lists; each getter returns null when
 * its key is absent and an empty list for an empty array, so both cases need handling.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Participants implements Serializable {

    @JsonProperty("cast")
    private List<String> cast;
    @JsonProperty("director")
    private List<String> director;

    public List<String> getCast() {
        return cast;
    }

    public List<String> getDirector() {
        return director;
    }
}
