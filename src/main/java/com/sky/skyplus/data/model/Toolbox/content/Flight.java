/*
 * Groups the timed entries of one network: a network key plus a nested list of Flight_ entries,
 * decoded by Jackson, with unknown keys kept in a side map.
 */
package com.sky.skyplus.data.model.Toolbox.content;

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
public class Flight implements Serializable {
    @JsonProperty("network")
    private String network;
    /**
     * Stays null until the JSON provides it. Content's timing checks read index 0 of this list, so
     * an empty or missing list makes them throw.
     */
    @JsonProperty("flights")
    private List<Flight_> flights = null;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("flights")
    public List<Flight_> getFlights() {
        return flights;
    }

    @JsonProperty("network")
    public String getNetwork() {
        return network;
    }

    /**
     * Stores any key other than network and flights; the any-getter returns these keys on output.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("flights")
    public void setFlights(List<Flight_> flights) {
        this.flights = flights;
    }

    @JsonProperty("network")
    public void setNetwork(String network) {
        this.network = network;
    }
}
