/*
 * Serializable set of values that Jackson writes as a flat JSON object, with the two string lists
 * region and campaignIds emitted as JSON arrays. The constructor sets eleven of the sixteen named
 * fields. contentSourceId, mode, clientType, maxResults and applyMarketingBias start null and
 * appear in the output only after their setters are called, because null fields are skipped. As in
 * ParametersLEARN, additionalProperties is marked @JsonIgnore and has no any-getter, so its
 * contents stay out of the JSON.
 */
package com.sky.skyplus.data.model.ThinkAnalytics;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ParametersRECS implements Serializable {
    @JsonProperty("tz")
    private String tz;
    @JsonProperty("age")
    private Integer age;
    @JsonProperty("term")
    private String term;
    /**
     * A boxed Boolean allows three states: true and false are written as JSON booleans, while null
     * omits the key altogether.
     */
    @JsonProperty("product")
    private Boolean product;
    /**
     * Stored by reference, so items the caller adds to the list after construction are included
     * when the object is serialized. An empty list is still written as []; only null is omitted.
     */
    @JsonProperty("region")
    private List<String> region;
    @JsonProperty("optedOut")
    private Boolean optedOut;
    @JsonProperty("deviceType")
    private Integer deviceType;
    @JsonProperty("countryCode")
    private String countryCode;
    @JsonProperty("countryRegion")
    private String countryRegion;
    @JsonProperty("contentItemId")
    private String contentItemId;
    /**
     * Not set by the constructor; it stays null, and out of the JSON, until setContentSourceId is
     * called.
     */
    @JsonProperty("contentSourceId")
    private Integer contentSourceId;
    @JsonProperty("mode")
    private String mode;
    @JsonProperty("clientType")
    private Integer clientType;
    /**
     * Also left to its setter. For example, new ParametersRECS(...) followed by setMaxResults(10)
     * adds "maxResults":10 to the output; without that call the key is absent.
     */
    @JsonProperty("maxResults")
    private Integer maxResults;
    /**
     * Boxed like product, so null leaves the key out instead of writing false.
     */
    @JsonProperty("applyMarketingBias")
    private Boolean applyMarketingBias;
    @JsonProperty("campaignIds")
    private List<String> campaignIds;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Parameters follow the field order, except that campaignIds comes last, right after
     * contentItemId, skipping the five fields set only through setters. Neighbouring parameters
     * share types (countryCode, countryRegion and contentItemId are all String), so a swapped
     * argument compiles silently.
     */
    public ParametersRECS(String tz
            , Integer age
            , String term
            , Boolean product
            , List<String> region
            , Boolean optedOut
            , Integer deviceType
            , String countryCode
            , String countryRegion
            , String contentItemId
            , List<String> campaignIds) {
        this.tz = tz;
        this.age = age;
        this.term = term;
        this.product = product;
        this.region = region;
        this.optedOut = optedOut;
        this.deviceType = deviceType;
        this.countryCode = countryCode;
        this.countryRegion = countryRegion;
        this.contentItemId = contentItemId;
        this.campaignIds = campaignIds;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("age")
    public Integer getAge() {
        return age;
    }

    @JsonProperty("applyMarketingBias")
    public Boolean getApplyMarketingBias() {
        return applyMarketingBias;
    }

    @JsonProperty("campaignIds")
    public List<String> getCampaignIds() {
        return campaignIds;
    }

    @JsonProperty("clientType")
    public Integer getClientType() {
        return clientType;
    }

    @JsonProperty("contentItemId")
    public String getContentItemId() {
        return contentItemId;
    }

    @JsonProperty("contentSourceId")
    public Integer getContentSourceId() {
        return contentSourceId;
    }

    @JsonProperty("countryCode")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty("countryRegion")
    public String getCountryRegion() {
        return countryRegion;
    }

    @JsonProperty("deviceType")
    public Integer getDeviceType() {
        return deviceType;
    }

    @JsonProperty("maxResults")
    public Integer getMaxResults() {
        return maxResults;
    }

    @JsonProperty("mode")
    public String getMode() {
        return mode;
    }

    @JsonProperty("optedOut")
    public Boolean getOptedOut() {
        return optedOut;
    }

    @JsonProperty("product")
    public Boolean getProduct() {
        return product;
    }

    @JsonProperty("region")
    public List<String> getRegion() {
        return region;
    }

    @JsonProperty("term")
    public String getTerm() {
        return term;
    }

    @JsonProperty("tz")
    public String getTz() {
        return tz;
    }

    /**
     * Swaps in the caller's map by reference. Since the property is ignored for JSON, this changes
     * only what getAdditionalProperties returns.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("age")
    public void setAge(Integer age) {
        this.age = age;
    }

    @JsonProperty("applyMarketingBias")
    public void setApplyMarketingBias(Boolean applyMarketingBias) {
        this.applyMarketingBias = applyMarketingBias;
    }

    @JsonProperty("campaignIds")
    public void setCampaignIds(List<String> campaignIds) {
        this.campaignIds = campaignIds;
    }

    @JsonProperty("clientType")
    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    @JsonProperty("contentItemId")
    public void setContentItemId(String contentItemId) {
        this.contentItemId = contentItemId;
    }

    @JsonProperty("contentSourceId")
    public void setContentSourceId(Integer contentSourceId) {
        this.contentSourceId = contentSourceId;
    }

    @JsonProperty("countryCode")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JsonProperty("countryRegion")
    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    @JsonProperty("deviceType")
    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("maxResults")
    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    @JsonProperty("mode")
    public void setMode(String mode) {
        this.mode = mode;
    }

    @JsonProperty("optedOut")
    public void setOptedOut(Boolean optedOut) {
        this.optedOut = optedOut;
    }

    @JsonProperty("product")
    public void setProduct(Boolean product) {
        this.product = product;
    }

    @JsonProperty("region")
    public void setRegion(List<String> region) {
        this.region = region;
    }

    @JsonProperty("term")
    public void setTerm(String term) {
        this.term = term;
    }

    @JsonProperty("tz")
    public void setTz(String tz) {
        this.tz = tz;
    }

}
