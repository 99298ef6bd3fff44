/*
 * Carries four optional Long values named lg, md, sm and xs, bound by Jackson: unknown JSON
 * properties go to a map through setAdditionalProperty and are written back as top-level
 * properties, and null values are left out when writing.
 */
package com.sky.skyplus.data.model.Toolbox.webapi;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Size implements Serializable
{

    /**
     * Each value is a boxed Long that stays null when the JSON omits it; nothing here links or
     * orders the four values.
     */
    @JsonProperty("lg")
    private Long lg;
    @JsonProperty("md")
    private Long md;
    @JsonProperty("sm")
    private Long sm;
    @JsonProperty("xs")
    private Long xs;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonProperty("lg")
    public Long getLg() {
        return lg;
    }

    @JsonProperty("md")
    public Long getMd() {
        return md;
    }

    @JsonProperty("sm")
    public Long getSm() {
        return sm;
    }

    @JsonProperty("xs")
    public Long getXs() {
        return xs;
    }

    /**
     * Jackson routes each unknown property here, and a repeated name overwrites the earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("lg")
    public void setLg(Long lg) {
        this.lg = lg;
    }

    @JsonProperty("md")
    public void setMd(Long md) {
        this.md = md;
    }

    @JsonProperty("sm")
    public void setSm(Long sm) {
        this.sm = sm;
    }

    @JsonProperty("xs")
    public void setXs(Long xs) {
        this.xs = xs;
    }

}
