package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SummaryCheckoutBody {

    @JsonProperty("nip")
    private String nip;
    @JsonProperty("products")
    private List<ProductBody> products;

    public void setNip(String nip) {
        this.nip = nip;
    }

    public void setProducts(List<ProductBody> products) {
        this.products = products;
    }
}
