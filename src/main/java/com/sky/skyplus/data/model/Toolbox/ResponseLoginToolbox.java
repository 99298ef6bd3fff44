/*
 * Maps the JSON body of a login reply onto a plain bean through Jackson. The five named keys bind
 * to typed fields, and the token is nested as its own object. Any other key lands in a side map.
 * Null fields are left out when the object is written back to JSON, so only values the reply
 * carried, or a caller set, reappear.
 */
package com.sky.skyplus.data.model.Toolbox;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseLoginToolbox implements Serializable {
    @JsonProperty("client")
    private String client;
    @JsonProperty("country")
    private String country;
    @JsonProperty("device")
    private String device;
    @JsonProperty("language")
    private String language;
    @JsonProperty("token")
    private Token token;

    /**
     * The any-setter keeps unknown keys from the reply here, and the any-getter writes them back
     * as top-level properties, so a read-then-write round trip does not drop them. The getter
     * hands out this live map itself.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("client")
    public String getClient() {
        return client;
    }

    @JsonProperty("country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("device")
    public String getDevice() {
        return device;
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("token")
    public Token getToken() {
        return token;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("client")
    public void setClient(String client) {
        this.client = client;
    }

    @JsonProperty("country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("device")
    public void setDevice(String device) {
        this.device = device;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("token")
    public void setToken(Token token) {
        this.token = token;
    }
}
