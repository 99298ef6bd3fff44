/*
 * Keeps only the id of a recorded asset from each list entry; every other key in the entry is
 * discarded on read.
 */
package com.sky.skyplus.data.model.CloudDVR;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudDVRAsset {

    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
