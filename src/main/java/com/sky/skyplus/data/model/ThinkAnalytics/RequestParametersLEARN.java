/*
 * Wraps a ParametersLEARN under the JSON key requestParameters. Serializing an instance built
 * through the constructor yields an object with that one key, and the key is omitted when the
 * parameters are null.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestParametersLEARN implements Serializable {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("requestParameters")
    private ParametersLEARN requestParameters;

    public RequestParametersLEARN(ParametersLEARN requestParameters) {
        this.requestParameters = requestParameters;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonProperty("requestParameters")
    public ParametersLEARN getRequestParameters() {
        return requestParameters;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("requestParameters")
    public void setRequestParameters(ParametersLEARN requestParameters) {
        this.requestParameters = requestParameters;
    }

}
