/*
 * Serializable key and value pair read from the hyphenated keys custom-key and custom-value; both
 * are kept as strings with no parsing, so any typed meaning of the value is left to the caller.
 */
package com.sky.skyplus.data.model.Ooyala.collection;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomMetadatum implements Serializable {

    @JsonProperty("custom-key")
    private String customKey;
    @JsonProperty("custom-value")
    private String customValue;

    public String getCustomKey() {
        return customKey;
    }

    public String getCustomValue() {
        return customValue;
    }
}
