/*
 * Serializable holder for the list found under "recommendation", with each element deserialized by
 * Jackson into a RecommendationParametersModel. Other top-level keys are caught by the any-setter
 * and written back by the any-getter. A null list is omitted from output, and an empty one is
 * written as [].
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecommendationModel implements Serializable {

    @JsonProperty("recommendation")
    private List<RecommendationParametersModel> recommendation;
    /**
     * HashMap is Serializable, so the extra keys travel with the object under Java serialization,
     * provided their values are serializable too.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("recommendation")
    public List<RecommendationParametersModel> getRecommendation() {
        return recommendation;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("recommendation")
    public void setRecommendation(List<RecommendationParametersModel> recommendation) {
        this.recommendation = recommendation;
    }

}
