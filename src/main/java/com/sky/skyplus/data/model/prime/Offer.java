/*
 * Describes one offer as a Jackson-bound record: type, quality, territory, contractual bindings,
 * and a window given as start and end strings. The window values stay raw strings with no parsing
 * or range check, so nothing here enforces that windowStart comes before windowEnd. Unknown keys
 * from the payload go into a side map through the any-setter and are emitted again by the
 * any-getter, so a read-then-write round trip keeps them.
 */
package com.sky.skyplus.data.model.prime;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields left null, such as a missing windowEnd, are dropped from output instead of being written
 * as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Offer implements Serializable {

    /**
     * The setter stores the list reference it is given, and a null or empty list is accepted
     * without any check.
     */
    @JsonProperty("contractualBindings")
    private List<String> contractualBindings;
    @JsonProperty("quality")
    private String quality;
    @JsonProperty("territory")
    private String territory;
    @JsonProperty("type")
    private String type;
    @JsonProperty("windowEnd")
    private String windowEnd;
    @JsonProperty("windowStart")
    private String windowStart;
    /**
     * Catches every key not declared above, and insertion order is kept for re-serialization.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("contractualBindings")
    public List<String> getContractualBindings() {
        return contractualBindings;
    }

    @JsonProperty("quality")
    public String getQuality() {
        return quality;
    }

    @JsonProperty("territory")
    public String getTerritory() {
        return territory;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("windowEnd")
    public String getWindowEnd() {
        return windowEnd;
    }

    @JsonProperty("windowStart")
    public String getWindowStart() {
        return windowStart;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("contractualBindings")
    public void setContractualBindings(List<String> contractualBindings) {
        this.contractualBindings = contractualBindings;
    }

    @JsonProperty("quality")
    public void setQuality(String quality) {
        this.quality = quality;
    }

    @JsonProperty("territory")
    public void setTerritory(String territory) {
        this.territory = territory;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("windowEnd")
    public void setWindowEnd(String windowEnd) {
        this.windowEnd = windowEnd;
    }

    @JsonProperty("windowStart")
    public void setWindowStart(String windowStart) {
        this.windowStart = windowStart;
    }

}
