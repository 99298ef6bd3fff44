/*
 * Holds an error body from a JSON API, binding its callId, errorCode, errorDetails, errorMessage,
 * statusCode, statusReason and time keys to fields through Jackson. Any other key goes into a side
 * map, so it survives a read and a re-write. The class also implements ErrorResponse, so code that
 * only knows that interface reads errorDetails through getError. Null fields are left out when the
 * object is written back to JSON.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorResponse;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseErrorGigya implements Serializable, ErrorResponse {

    @JsonProperty("callId")
    private String callId;
    @JsonProperty("errorCode")
    private Integer errorCode;
    @JsonProperty("errorDetails")
    private String errorDetails;
    @JsonProperty("errorMessage")
    private String errorMessage;
    @JsonProperty("statusCode")
    private Integer statusCode;
    @JsonProperty("statusReason")
    private String statusReason;
    @JsonProperty("time")
    private String time;
    /**
     * Filled by setAdditionalProperty with each JSON key that has no field above, and a repeated
     * key keeps only its last value. getAdditionalProperties writes the entries back at the top
     * level.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, not a copy, so a caller's changes show up in the next serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("callId")
    public String getCallId() {
        return callId;
    }

    /**
     * Gives ErrorResponse callers the errorDetails text, so it is null whenever the body had no
     * errorDetails key; errorMessage is not consulted here.
     */
    @Override
    public String getError() {
        return errorDetails;
    }

    @JsonProperty("errorCode")
    public Integer getErrorCode() {
        return errorCode;
    }

    @JsonProperty("errorDetails")
    public String getErrorDetails() {
        return errorDetails;
    }

    @JsonProperty("errorMessage")
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public Object getErrors() {
        return null;
    }

    @JsonProperty("statusCode")
    public Integer getStatusCode() {
        return statusCode;
    }

    @JsonProperty("statusReason")
    public String getStatusReason() {
        return statusReason;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("callId")
    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setError(String s) {

    }

    @JsonProperty("errorCode")
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("errorDetails")
    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    @JsonProperty("errorMessage")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrors(Object o) {

    }

    @JsonProperty("statusCode")
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @JsonProperty("statusReason")
    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    @JsonProperty("time")
    public void setTime(String time) {
        this.time = time;
    }

}
