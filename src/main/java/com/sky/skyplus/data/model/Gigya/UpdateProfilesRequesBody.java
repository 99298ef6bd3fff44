/*
 * Request body pairing a user id, written under the key UID, with a list of profile strings; both
 * setters store their arguments, and null values are omitted when serialized.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Profiles are sent as JSON strings, one per profile.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateProfilesRequesBody {

    @JsonProperty("UID")
    private String uid;
    @JsonProperty("profiles")
    private List<String> profiles;

    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored list itself, so changes made through it show in the next serialization.
     */
    public List<String> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<String> profiles) {
        this.profiles = profiles;
    }
}
