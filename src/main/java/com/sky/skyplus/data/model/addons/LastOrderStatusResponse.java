package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastOrderStatusResponse {

    @JsonProperty("lastOrder")
    private LastOrder lastOrder;

    public LastOrder getLastOrder() {
        return lastOrder;
    }
}
