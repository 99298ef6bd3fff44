/*
 * Filled through setters and serialized as a request body; there are no getters, so Jackson reads
 * the annotated private fields directly. Each string field left unset is omitted from the JSON.
 */
package com.sky.skyplus.data.model.CloudDVR;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request to record an asset; duration is in seconds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BodyPostRecording {

    @JsonProperty("assetId")
    private String assetId;
    @JsonProperty("canalId")
    private String canalId;
    @JsonProperty("contentId")
    private String contentId;
    /**
     * Primitive, so NON_NULL cannot drop it: when setDuration is never called the body still
     * carries duration 0.
     */
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("gigyaProfile")
    private String gigyaProfile;
    @JsonProperty("skyId")
    private String skyId;
    @JsonProperty("startTime")
    private String startTime;

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setCanalId(String canalId) {
        this.canalId = canalId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Seconds, so a 90-minute programme is passed as 5400.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGigyaProfile(String gigyaProfile) {
        this.gigyaProfile = gigyaProfile;
    }

    public void setSkyId(String skyId) {
        this.skyId = skyId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
