package com.sky.skyplus.data.model.addons;

/**
 * Contract for types that expose a product offer count.
 */
public interface Purchasable {

    /**
     * The count is a plain int, so there is no null case.
     */
    int getProductOffers();

}
