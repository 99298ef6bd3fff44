/*
 * Wraps the watermarks array into a list of Watermark entries; getWatermarks gives null when the
 * key is missing and an empty list for an empty array.
 */
package com.sky.skyplus.data.model.Ooyala.watermark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseWatermark {

    @JsonProperty("watermarks")
    private List<Watermark> watermarks;

    public List<Watermark> getWatermarks() {
        return watermarks;
    }
}
