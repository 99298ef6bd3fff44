/*
 * Describes one network entry attached to a Content item: an embed flag, a name and a network
 * value, bound by Jackson. Other JSON keys are kept in a side map that is written back on output.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Network implements Serializable {
    /**
     * Boxed, so a missing embed key stays null and is omitted on output rather than written as
     * false.
     */
    @JsonProperty("embed")
    private Boolean embed;
    @JsonProperty("name")
    private String name;
    @JsonProperty("network")
    private String network;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("embed")
    public Boolean getEmbed() {
        return embed;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("network")
    public String getNetwork() {
        return network;
    }

    /**
     * The parameter name shadows the name field, but only this.additionalProperties is written, so
     * the name field is never touched here.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("embed")
    public void setEmbed(Boolean embed) {
        this.embed = embed;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("network")
    public void setNetwork(String network) {
        this.network = network;
    }
}
