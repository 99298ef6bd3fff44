/*
 * Top-level body of a recommendations result, pairing a CampaignsResult with a RecommendationModel
 * under the keys campaigns and recommendations. Unknown keys go into the additionalProperties map
 * through the any-setter and are written back through the any-getter; null members are omitted on
 * output.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
        public class Recommendations implements Serializable {

    @JsonProperty("campaigns")
    private CampaignsResult campaigns;
    @JsonProperty("recommendations")
    private RecommendationModel recommendations;
    /**
     * A plain HashMap, so unlike the ordered maps in Result and the parameters model, unknown keys
     * come back out in no fixed order.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, so a caller's changes show up in the next serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("campaigns")
    public CampaignsResult getCampaigns() {
        return campaigns;
    }

    @JsonProperty("recommendations")
    public RecommendationModel getRecommendations() {
        return recommendations;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("campaigns")
    public void setCampaigns(CampaignsResult campaigns) {
        this.campaigns = campaigns;
    }

    @JsonProperty("recommendations")
    public void setRecommendations(RecommendationModel recommendations) {
        this.recommendations = recommendations;
    }

}
