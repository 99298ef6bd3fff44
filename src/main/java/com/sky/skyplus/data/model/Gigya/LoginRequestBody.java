/*
 * Request body for a login call carrying ue and up, plus the optional pt, v and deviceID keys. The
 * two-argument constructor fills pt and v only when GigyaProfileManager has no stored user;
 * otherwise they stay null, and NON_NULL leaves them out of the JSON. No constructor sets
 * deviceID, so it is sent only after setDeviceID is called.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginRequestBody {

    @JsonProperty("ue")
    private String ue;
    @JsonProperty("up")
    private String up;
    @JsonProperty("v")
    private String v;
    @JsonProperty("pt")
    private String pt;
    @JsonProperty("deviceID")
    private String deviceID;

    /**
     * Keys added through setAdditionalProperty are written as top-level JSON keys by the
     * any-getter.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public LoginRequestBody() {
    }

    // ======== Constructor ========

    public LoginRequestBody(String ue, String up) {

        this.ue = ue;
        this.up = up;

        // Only send the platform type and version when no Gigya user is stored yet.
        if (GigyaProfileManager.getGigyaUser() == null) {
            // pt is "skyatv" when AppUtils.isTelevision() is true and "android" otherwise; e.g. on
            // a non-television device with no stored user, the body gets pt "android" and the
            // version label in v.
            setPt(AppUtils.isTelevision() ? "skyatv" : "android");
            setV(AppUtils.getVersionLabel());
        }
    }

    @JsonProperty("ue")
    public String getUe() {
        return ue;
    }

    @JsonProperty("ue")
    public void setUe(String ue) {
        this.ue = ue;
    }

    @JsonProperty("up")
    public String getUp() {
        return up;
    }

    @JsonProperty("up")
    public void setUp(String up) {
        this.up = up;
    }

    @JsonProperty("v")
    public String getV() {
        return v;
    }

    @JsonProperty("v")
    public void setV(String v) {
        this.v = v;
    }

    @JsonProperty("pt")
    public String getPt() {
        return pt;
    }

    @JsonProperty("pt")
    public void setPt(String pt) {
        this.pt = pt;
    }

    @JsonProperty("deviceID")
    public String getDeviceID() {
        return deviceID;
    }

    @JsonProperty("deviceID")
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
