/*
 * Serializable set of values that Jackson writes out as a flat JSON object, one key per field. All
 * values are supplied together through the constructor and can be changed later through the
 * setters. Null fields are skipped on output, so a caller leaves a value out by passing null.
 * Unlike the response models, it has no any-getter or any-setter, and additionalProperties stays
 * out of JSON by default: its field is marked @JsonIgnore and its getter and setter carry no
 * property annotation.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ParametersLEARN implements Serializable {
    @JsonProperty("tz")
    private String tz;
    @JsonProperty("contentSourceId")
    private Integer contentSourceId;
    @JsonProperty("contentItemId")
    private String contentItemId;
    @JsonProperty("contentItemInstanceId")
    private String contentItemInstanceId;
    /**
     * Boxed so that null can mean "no value" and drop the key from the output; a primitive long
     * would always be written, as 0 when unset.
     */
    @JsonProperty("actionTime")
    private Long actionTime;
    @JsonProperty("deviceType")
    private Integer deviceType;
    @JsonProperty("countryCode")
    private String countryCode;
    @JsonProperty("countryRegion")
    private String countryRegion;
    /**
     * Integer fields cannot hold values above Integer.MAX_VALUE; null leaves the key out.
     */
    @JsonProperty("lastPosition")
    private Integer lastPosition;
    @JsonProperty("sessionDuration")
    private Integer sessionDuration;
    @JsonProperty("refUsecase")
    private String refUsecase;

    /**
     * Starts as an empty map, so getAdditionalProperties returns non-null until
     * setAdditionalProperties replaces it, possibly with null.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Arguments are stored in the same order the fields are declared. Any of them may be null, and
     * a null simply drops that key from the written JSON. Neighbouring parameters share types:
     * contentItemId and contentItemInstanceId are both String, and lastPosition and
     * sessionDuration are both Integer. Swapping such a pair compiles without error, so argument
     * order needs care at call sites.
     */
    public ParametersLEARN(String tz
            , Integer contentSourceId
            , String contentItemId
            , String contentItemInstanceId
            , Long actionTime
            , Integer deviceType
            , String countryCode
            , String countryRegion
            , Integer lastPosition
            , Integer sessionDuration
            , String refUsecase) {
        this.tz = tz;
        this.contentSourceId = contentSourceId;
        this.contentItemId = contentItemId;
        this.contentItemInstanceId = contentItemInstanceId;
        this.actionTime = actionTime;
        this.deviceType = deviceType;
        this.countryCode = countryCode;
        this.countryRegion = countryRegion;
        this.lastPosition = lastPosition;
        this.sessionDuration = sessionDuration;
        this.refUsecase = refUsecase;
    }

    @JsonProperty("actionTime")
    public Long getActionTime() {
        return actionTime;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("contentItemId")
    public String getContentItemId() {
        return contentItemId;
    }

    @JsonProperty("contentItemInstanceId")
    public String getContentItemInstanceId() {
        return contentItemInstanceId;
    }

    @JsonProperty("contentSourceId")
    public Integer getContentSourceId() {
        return contentSourceId;
    }

    @JsonProperty("countryCode")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty("countryRegion")
    public String getCountryRegion() {
        return countryRegion;
    }

    @JsonProperty("deviceType")
    public Integer getDeviceType() {
        return deviceType;
    }

    @JsonProperty("lastPosition")
    public Integer getLastPosition() {
        return lastPosition;
    }

    @JsonProperty("refUsecase")
    public String getRefUsecase() {
        return refUsecase;
    }

    @JsonProperty("sessionDuration")
    public Integer getSessionDuration() {
        return sessionDuration;
    }

    @JsonProperty("tz")
    public String getTz() {
        return tz;
    }

    @JsonProperty("actionTime")
    public void setActionTime(Long actionTime) {
        this.actionTime = actionTime;
    }

    /**
     * Replaces the whole map rather than merging into it, and keeps the caller's map by reference.
     * Because the property is ignored for JSON, this changes only what getAdditionalProperties
     * returns.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("contentItemId")
    public void setContentItemId(String contentItemId) {
        this.contentItemId = contentItemId;
    }

    @JsonProperty("contentItemInstanceId")
    public void setContentItemInstanceId(String contentItemInstanceId) {
        this.contentItemInstanceId = contentItemInstanceId;
    }

    @JsonProperty("contentSourceId")
    public void setContentSourceId(Integer contentSourceId) {
        this.contentSourceId = contentSourceId;
    }

    @JsonProperty("countryCode")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JsonProperty("countryRegion")
    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    @JsonProperty("deviceType")
    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("lastPosition")
    public void setLastPosition(Integer lastPosition) {
        this.lastPosition = lastPosition;
    }

    @JsonProperty("refUsecase")
    public void setRefUsecase(String refUsecase) {
        this.refUsecase = refUsecase;
    }

    @JsonProperty("sessionDuration")
    public void setSessionDuration(Integer sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    @JsonProperty("tz")
    public void setTz(String tz) {
        this.tz = tz;
    }

}
