/*
 * Request body for a TV login made of a codeId and a device identifier, with extra keys kept in
 * additionalProperties and null fields left out of the JSON.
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
public class LoginTVBody implements Serializable {

    @JsonProperty("codeId")
    private String codeId;
    @JsonProperty("deviceID")
    private String deviceID;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("codeId")
    public String getCodeId() {
        return codeId;
    }

    @JsonProperty("codeId")
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    @JsonProperty("deviceID")
    public String getIdDevice() {
        return deviceID;
    }

    @JsonProperty("deviceID")
    public void setIdDevice(String deviceID) {
        this.deviceID = deviceID;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
