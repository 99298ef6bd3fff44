/*
 * Holds the PlayReady part of the Drm object: a single license acquisition URL string bound by
 * Jackson, plus a side map for any other keys in that block.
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
public class Playready implements Serializable {
    /**
     * Left null when the key is missing, and NON_NULL then omits it on output, so callers must
     * null-check it before requesting a license.
     */
    @JsonProperty("licenseAcquisitionUrl")
    private String licenseAcquisitionUrl;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("licenseAcquisitionUrl")
    public String getLicenseAcquisitionUrl() {
        return licenseAcquisitionUrl;
    }

    /**
     * Extra keys are stored by name and written back by the any-getter.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("licenseAcquisitionUrl")
    public void setLicenseAcquisitionUrl(String licenseAcquisitionUrl) {
        this.licenseAcquisitionUrl = licenseAcquisitionUrl;
    }
}
