/*
 * Holds one set of recommendation parameters as a Jackson-bound bean: each named JSON key maps to
 * a private field through matching @JsonProperty getters and setters, and any key not declared
 * here is caught by setAdditionalProperty and kept in an ordered map. On output the declared
 * fields are written from the getters, null ones are skipped, and the extra entries are written
 * back as top-level keys by getAdditionalProperties. A read-then-write round trip therefore keeps
 * keys this class does not model.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields left null, for example a contentSourceId absent from the input, are dropped from the
 * output rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecommendationParametersModel implements Serializable {

    @JsonProperty("campaignId")
    private String campaignId;
    @JsonProperty("contentItemGroup")
    private ContentItemGroupModel contentItemGroup;
    @JsonProperty("contentItemId")
    private String contentItemId;
    @JsonProperty("contentItemInstanceId")
    private String contentItemInstanceId;
    @JsonProperty("contentItemName")
    private String contentItemName;
    /**
     * Boxed Integer so that a missing value stays null and is omitted, instead of defaulting to 0.
     */
    @JsonProperty("contentSourceId")
    private Integer contentSourceId;
    /**
     * The start and end times are kept as raw strings; nothing here parses them or checks their
     * format or their order.
     */
    @JsonProperty("endtime")
    private String endtime;
    @JsonProperty("starttime")
    private String starttime;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("campaignId")
    public String getCampaignId() {
        return campaignId;
    }

    @JsonProperty("contentItemGroup")
    public ContentItemGroupModel getContentItemGroup() {
        return contentItemGroup;
    }

    @JsonProperty("contentItemId")
    public String getContentItemId() {
        return contentItemId;
    }

    @JsonProperty("contentItemInstanceId")
    public String getContentItemInstanceId() {
        return contentItemInstanceId;
    }

    @JsonProperty("contentItemName")
    public String getContentItemName() {
        return contentItemName;
    }

    @JsonProperty("contentSourceId")
    public Integer getContentSourceId() {
        return contentSourceId;
    }

    @JsonProperty("endtime")
    public String getEndtime() {
        return endtime;
    }

    @JsonProperty("starttime")
    public String getStarttime() {
        return starttime;
    }

    /**
     * Jackson calls this once per unrecognised key; a repeated key overwrites the earlier value,
     * so the last one read wins.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("campaignId")
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    @JsonProperty("contentItemGroup")
    public void setContentItemGroup(ContentItemGroupModel contentItemGroup) {
        this.contentItemGroup = contentItemGroup;
    }

    @JsonProperty("contentItemId")
    public void setContentItemId(String contentItemId) {
        this.contentItemId = contentItemId;
    }

    @JsonProperty("contentItemInstanceId")
    public void setContentItemInstanceId(String contentItemInstanceId) {
        this.contentItemInstanceId = contentItemInstanceId;
    }

    @JsonProperty("contentItemName")
    public void setContentItemName(String contentItemName) {
        this.contentItemName = contentItemName;
    }

    @JsonProperty("contentSourceId")
    public void setContentSourceId(Integer contentSourceId) {
        this.contentSourceId = contentSourceId;
    }

    @JsonProperty("endtime")
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @JsonProperty("starttime")
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

}
