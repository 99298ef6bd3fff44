/*
 * Serializable token holder with the access token, its auth type and the expiry text; expiresIn is
 * kept unparsed, so any expiry check must parse it first.
 */
package com.sky.skyplus.data.model.Toolbox;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * expiresIn is the expiry date as text.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token implements Serializable {

    @JsonProperty("accessToken")
    private String accessToken;
    @JsonProperty("authType")
    private String authType;
    @JsonProperty("expiresIn")
    private String expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returned as received; nothing here joins it to the access token.
     */
    public String getAuthType() {
        return authType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
