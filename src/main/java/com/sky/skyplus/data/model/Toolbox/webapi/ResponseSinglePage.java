package com.sky.skyplus.data.model.Toolbox.webapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * items maps an item id to its Result; itemsByComponent maps a component id to its item ids.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseSinglePage {

    @JsonProperty("components")
    private List<Component> components;
    @JsonProperty("items")
    private Map<String, Result> items;
    @JsonProperty("itemsByComponent")
    private Map<String, List<String>> itemsByComponent;

    public List<Component> getComponents() {
        return components;
    }

    public Map<String, Result> getItems() {
        return items;
    }

    public Map<String, List<String>> getItemsByComponent() {
        return itemsByComponent;
    }
}
