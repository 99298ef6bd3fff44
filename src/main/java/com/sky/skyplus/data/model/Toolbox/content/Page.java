/*
 * Carries the paging metadata of a list reply: item counts, page size and the indexes of the
 * current, first, last, next and previous pages. Jackson binds each known key to its field and
 * keeps any other key in a side map that the any-getter writes back as top-level properties.
 * NON_NULL drops fields that are null, so a reply without nextPage, for example, produces no
 * nextPage key when written again.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Page implements Serializable {
    /**
     * Boxed Longs let an absent value stay null, distinct from page 0, so callers must null-check
     * before unboxing.
     */
    @JsonProperty("currentPage")
    private Long currentPage;
    @JsonProperty("firstPage")
    private Long firstPage;
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("lastPage")
    private Long lastPage;
    @JsonProperty("nextPage")
    private Long nextPage;
    /**
     * Typed Object rather than Long, so Jackson accepts any JSON value here. A number decodes as
     * Integer when it fits and as Long otherwise, a string decodes as String, and null stays null.
     * Callers therefore cannot cast straight to Long.
     */
    @JsonProperty("previousPage")
    private Object previousPage;
    @JsonProperty("totalItems")
    private Long totalItems;
    @JsonProperty("totalPages")
    private Long totalPages;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("currentPage")
    public Long getCurrentPage() {
        return currentPage;
    }

    @JsonProperty("firstPage")
    public Long getFirstPage() {
        return firstPage;
    }

    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @JsonProperty("lastPage")
    public Long getLastPage() {
        return lastPage;
    }

    @JsonProperty("nextPage")
    public Long getNextPage() {
        return nextPage;
    }

    /**
     * Returns whatever the decoder stored, for example Integer 2 for a JSON value of 2, not a
     * Long.
     */
    @JsonProperty("previousPage")
    public Object getPreviousPage() {
        return previousPage;
    }

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @JsonProperty("totalPages")
    public Long getTotalPages() {
        return totalPages;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("currentPage")
    public void setCurrentPage(Long currentPage) {
        this.currentPage = currentPage;
    }

    @JsonProperty("firstPage")
    public void setFirstPage(Long firstPage) {
        this.firstPage = firstPage;
    }

    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @JsonProperty("lastPage")
    public void setLastPage(Long lastPage) {
        this.lastPage = lastPage;
    }

    @JsonProperty("nextPage")
    public void setNextPage(Long nextPage) {
        this.nextPage = nextPage;
    }

    @JsonProperty("previousPage")
    public void setPreviousPage(Object previousPage) {
        this.previousPage = previousPage;
    }

    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }

    @JsonProperty("totalPages")
    public void setTotalPages(Long totalPages) {
        this.totalPages = totalPages;
    }
}
