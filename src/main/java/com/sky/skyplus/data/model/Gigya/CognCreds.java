/*
 * Holds an access token and a config token read from JSON; implementing Serializable lets the
 * object pass through Java serialization, and each getter returns null when its key was absent.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CognCreds implements Serializable {

    @JsonProperty("accessToken")
    private String accessToken;
    @JsonProperty("configToken")
    private String configToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getConfigToken() {
        return configToken;
    }
}
