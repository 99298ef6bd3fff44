package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of the app version check; a missing "accepted" reads as false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateVersionStatus {

    @JsonProperty("accepted")
    private boolean accepted;

    public boolean getAccepted() {
        return accepted;
    }
}
