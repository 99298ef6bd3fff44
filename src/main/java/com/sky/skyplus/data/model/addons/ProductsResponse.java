package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductsResponse {

    @JsonProperty("products")
    public List<Product> products;
    @JsonProperty("lastOrder")
    public LastOrder lastOrder;
}
