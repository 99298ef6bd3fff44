package com.sky.skyplus.data.model.prime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Credit implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("role")
    private String role;
    @JsonProperty("locale")
    private String locale;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getLocale() {
        return locale;
    }
}
