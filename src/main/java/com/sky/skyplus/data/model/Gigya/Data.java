package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GigyaProfileManager;

/**
 * Null fields are omitted and unknown keys are kept in additionalProperties. Because the class is
 * Serializable, any values placed in that map must be serializable too.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Data implements Serializable {
    @JsonProperty("locality_code")
    private String localityCode;
    @JsonProperty("max_rating")
    private String maxRating;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("pc_pin")
    private String pcPin;
    /**
     * This is an Integer, so an absent value stays null and is omitted from output rather than
     * becoming zero.
     */
    @JsonProperty("pc_status")
    private Integer pcStatus;
    @JsonProperty("profiles")
    private ArrayList<String> profiles;
    @JsonProperty("sky_account_id")
    private String skyAccountId;
    @JsonProperty("sky_uuid")
    private String skyUuid;
    @JsonProperty("status_ott")
    private String statusOtt;
    @JsonProperty("wm_value")
    private String wmValue;

    /**
     * This getter is also what Jackson uses for output, so the code is normalized again on every
     * read and the result is stored back. For example, "abc" becomes "AB" and is kept only if
     * supported. An unsupported code is cleared for good.
     */
    @JsonProperty("locality_code")
    public String getLocalityCode() {
        // Return null if the localityCode has no value set.
        if (this.localityCode == null)
            return null;

        // Keep at most the first two characters of the Locality Code.
        if (this.localityCode.length() > 2)
            this.localityCode = this.localityCode.substring(0, 2);
        this.localityCode = this.localityCode.toUpperCase();

        // See what our list of supported localities is and if it doesn't appear there then return null.
        if (!GigyaProfileManager.isSupportedLocality(this.localityCode)) {
            // After this, later reads and serialization both see null, even if the supported list
            // changes afterwards.
            this.localityCode = null;
        }

        // Return the currently stored value for the localityCode.
        return this.localityCode;
    }

    /**
     * This applies the same truncate, uppercase and support check as the getter, but against the
     * list from getSupportedLocalities. A null argument is stored as null.
     */
    @JsonProperty("locality_code")
    public void setLocalityCode(String localityCode) {
        // If a localityCode was passed in
        if (localityCode != null) {
            // Don't allow strings longer than 2 characters.
            if (localityCode.length() > 2)
                localityCode = localityCode.substring(0, 2);

            // Uppercase whatever we received and then run it against our list of supported locality codes. If we
            // find a matching locality code, we will use the one we are passing in.
            localityCode = localityCode.toUpperCase();
            if (!GigyaProfileManager.getSupportedLocalities().contains(localityCode)) {
                // If it is not supported, then set the localityCode to null.
                localityCode = null;
            }
        }

        // The stored value is always null or a supported code of at most two characters.
        this.localityCode = localityCode;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("max_rating")
    public String getMaxRating() {
        return maxRating;
    }

    @JsonProperty("pc_pin")
    public String getPcPin() {
        return pcPin;
    }

    @JsonProperty("pc_status")
    public Integer getPcStatus() {
        return pcStatus;
    }

    @JsonProperty("profiles")
    public ArrayList<String> getProfiles() {
        return profiles;
    }

    @JsonProperty("sky_account_id")
    public String getSkyAccountId() {
        return skyAccountId;
    }

    @JsonProperty("sky_uuid")
    public String getSkyUuid() {
        return skyUuid;
    }

    @JsonProperty("status_ott")
    public String getStatusOtt() {
        return statusOtt;
    }

    @JsonProperty("wm_value")
    public String getWmValue() {
        return wmValue;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("max_rating")
    public void setMaxRating(String maxRating) {
        this.maxRating = maxRating;
    }

    @JsonProperty("pc_pin")
    public void setPcPin(String pcPin) {
        this.pcPin = pcPin;
    }

    @JsonProperty("pc_status")
    public void setPcStatus(Integer pcStatus) {
        this.pcStatus = pcStatus;
    }

    @JsonProperty("profiles")
    public void setProfiles(ArrayList<String> profiles) {
        // The list is stored as given, not copied, so later changes made by the caller show up
        // here.
        this.profiles = profiles;
    }

    @JsonProperty("sky_account_id")
    public void setSkyAccountId(String skyAccountId) {
        this.skyAccountId = skyAccountId;
    }

    @JsonProperty("sky_uuid")
    public void setSkyUuid(String skyUuid) {
        this.skyUuid = skyUuid;
    }

    @JsonProperty("status_ott")
    public void setStatusOtt(String statusOtt) {
        this.statusOtt = statusOtt;
    }

    @JsonProperty("wm_value")
    public void setWmValue(String wmValue) {
        this.wmValue = wmValue;
    }

}
