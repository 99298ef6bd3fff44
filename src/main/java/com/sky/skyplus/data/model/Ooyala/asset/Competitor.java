/*
 * Holds one competitor's id, name and short name, bound by Jackson to the hyphenated JSON keys.
 * Other keys go into additionalProperties through the any-setter and are written back by the
 * any-getter, and null fields are omitted on output.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Competitor implements Serializable {

    @JsonProperty("competitor-id")
    private String competitorId;
    @JsonProperty("competitor-name")
    private String competitorName;
    @JsonProperty("competitor-short-name")
    private String competitorShortName;
    /**
     * Map of unmapped JSON keys; the getter hands out this map itself, not a copy.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("competitor-id")
    public String getCompetitorId() {
        return competitorId;
    }

    @JsonProperty("competitor-id")
    public void setCompetitorId(String competitorId) {
        this.competitorId = competitorId;
    }

    @JsonProperty("competitor-name")
    public String getCompetitorName() {
        return competitorName;
    }

    @JsonProperty("competitor-name")
    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    @JsonProperty("competitor-short-name")
    public String getCompetitorShortName() {
        return competitorShortName;
    }

    @JsonProperty("competitor-short-name")
    public void setCompetitorShortName(String competitorShortName) {
        this.competitorShortName = competitorShortName;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this once per unknown key while reading; a repeated key overwrites the earlier
     * value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
