/*
 * Reads one watermark placement; center, timestamp and duration are primitives, so absent keys
 * read as false and 0 instead of null, while position stays null when missing.
 */
package com.sky.skyplus.data.model.Ooyala.watermark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A watermark shown from timestamp (epoch seconds) for duration seconds, centred or at a
 * position id of WatermarkPositioner.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Watermark {

    @JsonProperty("center")
    private boolean center;
    @JsonProperty("position")
    private Position position;
    @JsonProperty("timestamp")
    private long timestamp;
    @JsonProperty("duration")
    private int duration;

    public boolean getCenter() {
        return center;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * The display window ends at timestamp plus duration: timestamp 1000 with duration 30 ends at
     * 1030.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public int getDuration() {
        return duration;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Position {

        /**
         * Primitive int, so a position object without id reads as 0.
         */
        @JsonProperty("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
