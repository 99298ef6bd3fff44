/*
 * Top-level Jackson model whose "data" key holds a list of SportLeague, each with its own Team
 * list, so one parse yields a model, league and team tree. The "tipo_acontecimiento" string sits
 * beside that list. Unmapped keys at this level are kept in an insertion-ordered map, and null
 * fields are dropped on output.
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
public class SportModel {

    @JsonProperty("data")
    private List<SportLeague> data = null;
    @JsonProperty("tipo_acontecimiento")
    private String tipoAcontecimiento;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("data")
    public List<SportLeague> getData() {
        return data;
    }

    @JsonProperty("tipo_acontecimiento")
    public String getTipoAcontecimiento() {
        return tipoAcontecimiento;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("data")
    public void setData(List<SportLeague> data) {
        this.data = data;
    }

    @JsonProperty("tipo_acontecimiento")
    public void setTipoAcontecimiento(String tipoAcontecimiento) {
        this.tipoAcontecimiento = tipoAcontecimiento;
    }

}
