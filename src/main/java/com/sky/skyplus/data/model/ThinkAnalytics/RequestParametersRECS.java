/*
 * Same request envelope shape as the LEARN variant, but carrying a ParametersRECS: the constructor
 * sets the one requestParameters member, which is serialized under that key and dropped when null.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestParametersRECS implements Serializable {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("requestParameters")
    private ParametersRECS requestParameters;

    public RequestParametersRECS(ParametersRECS requestParameters) {
        this.requestParameters = requestParameters;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonProperty("requestParameters")
    public ParametersRECS getRequestParameters() {
        return requestParameters;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("requestParameters")
    public void setRequestParameters(ParametersRECS requestParameters) {
        this.requestParameters = requestParameters;
    }

}
