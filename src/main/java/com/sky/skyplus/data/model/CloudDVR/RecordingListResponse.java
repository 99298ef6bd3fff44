/*
 * Maps the recording list reply into the assets, each reduced to its id by CloudDVRAsset, and a
 * storage quota with total and used amounts.
 */
package com.sky.skyplus.data.model.CloudDVR;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordingListResponse {

    @JsonProperty("assets")
    private List<CloudDVRAsset> assets;
    @JsonProperty("quota")
    private Quota quota;

    public List<CloudDVRAsset> getAssets() {
        return assets;
    }

    public Quota getQuota() {
        return quota;
    }

    /**
     * Both amounts are boxed Long, null when absent, so computing a share such as used 30 of total
     * 120 (0.25) needs both non-null and total non-zero.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Quota {

        @JsonProperty("total")
        private Long total;
        @JsonProperty("used")
        private Long used;

        public Long getTotal() {
            return total;
        }

        public Long getUsed() {
            return used;
        }
    }
}
