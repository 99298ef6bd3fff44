/*
 * Wraps the results array of a collection query; each element becomes a CollectionsOoyala, and
 * getResults returns null rather than an empty list when results is absent.
 */
package com.sky.skyplus.data.model.Ooyala.collection;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCollection {

    @JsonProperty("results")
    private List<CollectionsOoyala> results;

    public List<CollectionsOoyala> getResults() {
        return results;
    }
}
