/*
 * Write-only playhead report: the two setters fill the fields, and because playheadSeconds is a
 * boxed Long, leaving it unset omits the key instead of sending 0.
 */
package com.sky.skyplus.data.model.Ooyala.xdr;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Playhead report, the counterpart of XdrBrightcoveItemResponse.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendXDR {

    @JsonProperty("video_id")
    private String videoId;
    @JsonProperty("playhead_seconds")
    private Long playheadSeconds;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPlayheadSeconds(Long playheadSeconds) {
        this.playheadSeconds = playheadSeconds;
    }
}
