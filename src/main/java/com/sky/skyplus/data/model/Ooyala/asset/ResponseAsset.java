/*
 * Wraps one page of asset results and, on first read, splits them into the full list and a list
 * without assets whose live start is more than three days past. The first call to getAssets or
 * getAssetsIncludingExpired copies the bound list into assetsIncludingExpired and then removes the
 * expired assets from the bound list in place. A flag makes this happen once per instance.
 * Serialization also goes through getAssets, so writing this object out triggers the same
 * filtering.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseAsset implements Serializable {
    @JsonProperty("results")
    private List<Asset> assets = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    @JsonProperty("page")
    private Integer page;
    @JsonProperty("page_size")
    private Integer pageSize;
    @JsonProperty("total_size")
    private Integer totalSize;
    /**
     * Filled once from the bound list before filtering; it stays empty while assets is null.
     */
    @JsonIgnore
    private final List<Asset> assetsIncludingExpired;
    /**
     * Never cleared, so a list given to setAssets after the first read is returned unfiltered, and
     * assetsIncludingExpired keeps its earlier contents.
     */
    @JsonIgnore
    private boolean expiredAssetsRemoved;


    /**
     * No args constructor for use in serialization
     */
    public ResponseAsset() {
        expiredAssetsRemoved = false;
        assetsIncludingExpired = new ArrayList<>();
    }

    @JsonIgnore
    private void filterExpiredAssets(List<Asset> assets) {

        // Assets are collected first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        final List<Asset> assetsForRemoval = new ArrayList<>();
        for (final Asset asset : assets) {
            // An asset with no metadata or no live start time is always kept.
            if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null) {
                long time = DateUtils.millisSince(asset.getMetadata().getLiveStartTime());
                // three days in milliseconds
                if (time > 259200000L) {
                    // The limit is 3 × 24 × 60 × 60 × 1000 = 259200000; a result of 345600000
                    // (four days) removes the asset, and exactly 259200000 keeps it, because the
                    // test is strictly greater.
                    assetsForRemoval.add(asset);
                }
            }
        }

        for (final Asset asset : assetsForRemoval) {
            // List.remove(Object) drops the first element equal to asset; this needs a mutable
            // list.
            assets.remove(asset);
        }

        expiredAssetsRemoved = true;
    }

    @JsonIgnore
    private void setupAssetLists() {
        // With no list there is nothing to split, and the flag stays false, so a list set later is
        // still processed on the next read.
        if (assets == null) {
            return;
        }

        if (!expiredAssetsRemoved) {
            assetsIncludingExpired.clear();
            assetsIncludingExpired.addAll(assets);
            filterExpiredAssets(assets);
        }
    }

    @JsonProperty("results")
    public List<Asset> getAssets() {
        // Changes the list held in assets as a side effect, so the list passed to setAssets loses
        // its expired entries too.
        setupAssetLists();
        return assets;
    }

    @JsonIgnore
    public List<Asset> getAssetsIncludingExpired() {
        setupAssetLists();
        return assetsIncludingExpired;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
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

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("results")
    public void setAssets(List<Asset> assets) {
        this.assets = assets;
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
