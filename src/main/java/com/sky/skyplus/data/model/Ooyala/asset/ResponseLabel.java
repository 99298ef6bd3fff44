/*
 * Binds one page of label results with its page number, page size and total size; unlike
 * ResponseAsset it does no filtering and is not Serializable. The any-setter puts unknown keys
 * into additionalProperties and the any-getter writes them back out; null fields are left out of
 * output.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseLabel {
    /**
     * Binds the results key to Label objects; it stays null when the key is absent and is then not
     * written.
     */
    @JsonProperty("results")
    private List<Label> labels = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    /**
     * Boxed Integers, so a missing paging key stays null instead of reading 0.
     */
    @JsonProperty("page")
    private Integer page;
    @JsonProperty("page_size")
    private Integer pageSize;
    @JsonProperty("total_size")
    private Integer totalSize;

    /**
     * No args constructor for use in serialization
     */
    public ResponseLabel() {
    }

    /**
     * Returns the live map, not a copy.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("results")
    public List<Label> getLabels() {
        return this.labels;
    }

    @JsonProperty("page")
    public Integer getPage() {
        return this.page;
    }

    @JsonProperty("page_size")
    public Integer getPageSize() {
        return this.pageSize;
    }

    @JsonProperty("total_size")
    public Integer getTotalSize() {
        return this.totalSize;
    }

    /**
     * A later value for the same unknown key replaces the earlier one.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("results")
    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    @JsonProperty("page")
    public void setPage(Integer page) {
        this.page = page;
    }

    @JsonProperty("page_size")
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("total_size")
    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

}
