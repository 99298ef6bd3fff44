package com.sky.skyplus.data.model.Password;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;

/**
 * Request body whose extra keys are written next to pt and v.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PasswordBody {

    @JsonProperty("pt")
    private String pt;
    @JsonProperty("v")
    private String v;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * pt and v are set only when a Gigya user is stored. Otherwise both stay null and NON_NULL leaves
     * them out of the JSON.
     */
    public PasswordBody() {
        if(GigyaProfileManager.getGigyaUser() !=null) {
            // On a television, pt is "skyatv"; otherwise it is "android".
            setPt(AppUtils.isTelevision() ? "skyatv" : "android");
            setV(AppUtils.getVersionLabel());
        }
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("pt")
    public String getPt() {
        return pt;
    }

    @JsonProperty("v")
    public String getV() {
        return v;
    }

    /**
     * Unknown keys read from JSON land here and the any-getter writes them back out.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("pt")
    public void setPt(String pt) {
        this.pt = pt;
    }

    @JsonProperty("v")
    public void setV(String v) {
        this.v = v;
    }

}
