/*
 * Implements ErrorResponse by returning the error string and the untyped errors value as read;
 * errors is an Object, so Jackson fills it with whatever JSON shape arrives, such as a map, list
 * or string.
 */
package com.sky.skyplus.data.model.Ooyala;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import unnamed.ErrorResponse;

/**
 * Error body of the catalogue calls.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseErrorOoyala implements ErrorResponse {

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
