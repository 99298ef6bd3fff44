package com.sky.skyplus.data.model.prime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShortDescription implements Serializable {

    @JsonProperty("locale")
    private String locale;
    @JsonProperty("value")
    private String value;

    public String getLocale() {
        return locale;
    }

    public String getValue() {
        return value;
    }
}
