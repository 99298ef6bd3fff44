package com.sky.skyplus.data.model.channels;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Favourite channel list, with unknown keys kept.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FavoriteChannelsResponse{
    
    /**
     * Stays null when the key is absent, and is then left out on write.
     */
    @JsonProperty("channels")
    private List<String> channels;
    /**
     * The LinkedHashMap writes unknown keys back in the order they were read.
     */
    @JsonIgnore
    private Map<String, Object> addicionalProperties = new LinkedHashMap<>();
    
    @JsonAnyGetter
    public Map<String, Object> getAddicionalProperties() {
        return addicionalProperties;
    }
    
    @JsonProperty("channels")
    public List<String> getChannels() {
        return channels;
    }
    
    @JsonAnySetter
    public void setAddicionalProperties(String name, Object value) {
        this.addicionalProperties.put(name, value);
    }
    
    @JsonProperty("channels")
    public void setChannels(List<String> channels) {
        this.channels = channels;
    }
    
}
