/*
 * Serializable holder of a profile's email, the only key kept from the JSON; getEmail returns null
 * when the response has no email key.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile implements Serializable {

    @JsonProperty("email")
    private String email;

    public String getEmail() {
        return email;
    }
}
