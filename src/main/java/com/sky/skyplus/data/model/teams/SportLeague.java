/*
 * Jackson data holder for one league entry, read from the JSON keys "Liga" (a string) and
 * "Equipos" (a list of Team). Keys it does not map are stored in insertion order and written back
 * out unchanged.
 */
package com.sky.skyplus.data.model.teams;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SportLeague {

    @JsonProperty("Liga")
    private String liga;
    @JsonProperty("Equipos")
    private List<Team> teams;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("Equipos")
    public List<Team> getEquipos() {
        return teams;
    }

    @JsonProperty("Liga")
    public String getLiga() {
        return liga;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("Equipos")
    public void setEquipos(List<Team> teams) {
        this.teams = teams;
    }

    @JsonProperty("Liga")
    public void setLiga(String liga) {
        this.liga = liga;
    }

}
