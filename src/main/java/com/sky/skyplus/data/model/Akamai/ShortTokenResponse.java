/*
 * Reads a response body holding one URL token string; unknown JSON fields are skipped, and a
 * missing urlToken leaves getUrlToken returning null.
 */
package com.sky.skyplus.data.model.Akamai;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShortTokenResponse {

    @JsonProperty("urlToken")
    private String urlToken;

    public String getUrlToken() {
        return urlToken;
    }
}
