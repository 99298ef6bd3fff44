/*
 * Jackson model for a successful reply with the same call metadata and status fields as
 * GigyaErrorResponse, errorCode included, but without errorMessage or errorDetails. Unknown keys
 * go to additionalProperties through the any-setter and are written back by the any-getter, and
 * null fields are dropped on output.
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
public class GigyaSuccessResponse {
    @JsonProperty("apiVersion")
    private Integer apiVersion;
    @JsonProperty("callId")
    private String callId;
    /**
     * Receives every key that has no matching property, so extra reply fields are retained rather
     * than dropped.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * Present on success replies too; being boxed, it stays null when the key is missing.
     */
    @JsonProperty("errorCode")
    private Integer errorCode;
    @JsonProperty("statusCode")
    private Integer statusCode;
    @JsonProperty("statusReason")
    private String statusReason;
    /**
     * Stored as the raw string from the reply, without parsing.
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
