/*
 * Pairs a package name with a resource URL and serializes them under their field names,
 * "mPackageName" and "mUrlResource". Undeclared keys are kept in an unordered map and written back
 * flat. Values are set through the constructor or the setters.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class NetworkItem implements Serializable {
    @JsonProperty("mPackageName")
    private String mPackageName;
    @JsonProperty("mUrlResource")
    private String mUrlResource;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * The URL comes first and the package name second, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public NetworkItem(String mUrlResource, String mPackageName) {
        this.mUrlResource = mUrlResource;
        this.mPackageName = mPackageName;
    }


    public String getmPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getmUrlResource() {
        return mUrlResource;
    }

    public void setmUrlResource(String mUrlResource) {
        this.mUrlResource = mUrlResource;
    }

    /**
     * Returns the live map; its entries are serialized as top-level keys.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
