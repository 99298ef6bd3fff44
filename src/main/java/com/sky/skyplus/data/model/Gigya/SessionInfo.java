/*
 * Carries a cookie name and value read from a JSON object. Any further keys are kept in a map and
 * written back beside them, and a null name or value is omitted on output.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SessionInfo implements Serializable {

    @JsonProperty("cookieName")
    private String cookieName;
    @JsonProperty("cookieValue")
    private String cookieValue;
    /**
     * Collects unbound keys through setAdditionalProperty; because this is a HashMap, their order
     * on output is not fixed.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Exposes the live map, so entries that callers add are serialized too.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("cookieName")
    public String getCookieName() {
        return cookieName;
    }

    @JsonProperty("cookieValue")
    public String getCookieValue() {
        return cookieValue;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("cookieName")
    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    @JsonProperty("cookieValue")
    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

}
