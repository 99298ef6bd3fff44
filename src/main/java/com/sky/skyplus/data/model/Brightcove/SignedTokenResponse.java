/*
 * Carries a JWT string and an ad configuration id read from the snake_case key ad_config_id;
 * either getter returns null when its key is absent from the response.
 */
package com.sky.skyplus.data.model.Brightcove;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignedTokenResponse {

    @JsonProperty("jwt")
    private String jwt;
    @JsonProperty("ad_config_id")
    private String adConfigId;

    public String getJwt() {
        return jwt;
    }

    public String getAdConfigId() {
        return adConfigId;
    }
}
