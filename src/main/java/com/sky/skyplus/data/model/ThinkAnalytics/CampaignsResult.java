/*
 * Maps the campaign array to a public field with no getter; Jackson writes to it directly, and it
 * stays null when the key is absent.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CampaignsResult implements Serializable {

    @JsonProperty("campaign")
    public List<Campaign> campaignList;
}
