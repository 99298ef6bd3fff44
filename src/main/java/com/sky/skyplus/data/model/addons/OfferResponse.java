package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Offer counts, plus any unknown keys kept for a round trip.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OfferResponse implements Serializable {

    /**
     * Both counts are primitive ints. Absent keys read as 0, and NON_NULL never drops primitives,
     * so both are always written.
     */
    @JsonProperty("noOffers")
    private int noOffers;
    @JsonProperty("offers")
    private int offers;
    /**
     * This is a HashMap, so extra keys come back out in no set order.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("noOffers")
    public int getNoOffers() {
        return noOffers;
    }

    @JsonProperty("offers")
    public int getOffers() {
        return offers;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("noOffers")
    public void setNoOffers(int noOffers) {
        this.noOffers = noOffers;
    }

    @JsonProperty("offers")
    public void setOffers(int offers) {
        this.offers = offers;
    }

}
