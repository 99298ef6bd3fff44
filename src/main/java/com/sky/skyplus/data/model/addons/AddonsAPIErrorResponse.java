package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import unnamed.ErrorResponse;

/**
 * Error body of the add-ons service.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddonsAPIErrorResponse implements ErrorResponse {

    @JsonProperty("error")
    private String error;
    @JsonProperty("errors")
    private Object errors;

    @Override
    public String getError() {
        return error;
    }

    @Override
    public Object getErrors() {
        return errors;
    }
}
