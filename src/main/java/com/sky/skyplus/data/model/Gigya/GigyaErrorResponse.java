/*
 * Jackson model for an error reply, binding call metadata (apiVersion, callId, time), the status
 * fields and the error code, message and details. Keys not declared here are kept in
 * additionalProperties by the any-setter and emitted again by the any-getter. With NON_NULL,
 * fields that were never set are left out when the object is written back to JSON.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GigyaErrorResponse {

    /**
     * Numeric fields are boxed Integers, so a key absent from the reply stays null rather than
     * becoming 0.
     */
    @JsonProperty("apiVersion")
    private Integer apiVersion;
    @JsonProperty("callId")
    private String callId;
    /**
     * Holds every unmatched key with its raw value; getAdditionalProperties returns this same
     * mutable map, so a caller's changes show up in later serialization.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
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
    /**
     * Kept as the raw string from the reply; no date parsing happens here.
     */
    @JsonProperty("time")
    private String time;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("apiVersion")
    public Integer getApiVersion() {
        return apiVersion;
    }

    @JsonProperty("callId")
    public String getCallId() {
        return callId;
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

    @JsonProperty("apiVersion")
    public void setApiVersion(Integer apiVersion) {
        this.apiVersion = apiVersion;
    }

    @JsonProperty("callId")
    public void setCallId(String callId) {
        this.callId = callId;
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
