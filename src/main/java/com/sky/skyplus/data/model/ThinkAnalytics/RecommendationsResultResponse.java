/*
 * Outer envelope for a recommendations response: the single key recommendationsResult is bound to
 * a Recommendations object. A response is therefore read as this type first, then as
 * Recommendations, then as its campaigns and recommendations members.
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
public class RecommendationsResultResponse implements Serializable {

    @JsonProperty("recommendationsResult")
    private Recommendations recommendationsResult;
    /**
     * Collects any keys that sit beside recommendationsResult, in no fixed order since it is a
     * HashMap; a null recommendationsResult is left out of the output entirely.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("recommendationsResult")
    public Recommendations getRecommendationsResult() {
        return recommendationsResult;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("recommendationsResult")
    public void setRecommendationsResult(Recommendations recommendationsResult) {
        this.recommendationsResult = recommendationsResult;
    }

}
