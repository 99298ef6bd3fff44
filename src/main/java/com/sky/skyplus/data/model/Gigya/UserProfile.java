/*
 * Holds one user profile that is read from and written to JSON. Settings outside the JSON are kept
 * in LocalStorage under keys built from the profile id. getBirthYear caps the stored year against
 * the current calendar year, and getAge builds on that capped value. An input key named playback
 * is routed into the language field.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.LocalStorage;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserProfile implements Serializable {

    /**
     * avatar, isRoot, isEdit and birthYear are primitives, so NON_NULL never drops them, and an
     * unset value is written as 0 or false.
     */
    @JsonProperty("avatar")
    private int avatar;

    @JsonProperty("id")
    private String id;

    @JsonProperty("isRoot")
    private boolean isRoot;

    @JsonProperty("language")
    private String language;

    @JsonProperty("name")
    private String name;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("toolboxId")
    private String toolboxId;

    @JsonProperty("isEdit")
    private boolean isEdit = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("birthYear")
    private int birthYear;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("avatar")
    public int getAvatar() {
        return avatar;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("subtitle")
    public String getSubtitle() {
        return subtitle;
    }

    @JsonProperty("toolboxId")
    public String getToolboxId() {
        return toolboxId;
    }

    @JsonProperty("isRoot")
    public boolean isRoot() {
        return isRoot;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("avatar")
    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Write-only alias: a playback key in the input sets language, and the output carries only
     * language. If both keys appear, whichever is read last wins.
     */
    @JsonProperty("playback")
    public void setPlayback(String playback) {
        this.language = playback;
    }

    @JsonProperty("isRoot")
    public void setRoot(boolean root) {
        isRoot = root;
    }

    @JsonProperty("subtitle")
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @JsonProperty("toolboxId")
    public void setToolboxId(String toolboxId) {
        this.toolboxId = toolboxId;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "id='" + id + '\'' +
                ", toolboxId='" + toolboxId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("isEdit")
    public boolean isEdit() {
        return isEdit;
    }

    @JsonProperty("isEdit")
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    // Birth year is capped so that every profile is at least five years old
    @JsonProperty("birthYear")
    public int getBirthYear() {

        // With the current year as Y, a stored Y-2 becomes Y-5, a stored Y-30 is returned as is,
        // and an unset 0 passes through as 0. Since this is the annotated getter, JSON output
        // carries the capped year while the field keeps the raw one.
        int actualBirthYear = Calendar.getInstance().get(Calendar.YEAR) - 5;

        if (birthYear <= actualBirthYear) {
            return birthYear;
        } else {
            return actualBirthYear;
        }
    }

    @JsonProperty("birthYear")
    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    /**
     * Reads the current year separately from getBirthYear and subtracts the capped birth year. For
     * a stored year within the last five years the result is 5, and for an unset 0 it is the whole
     * current year.
     */
    public int getAge() {
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        return year - getBirthYear();
    }

    public String getDefaultAudioLanguage() {
        // The key is this prefix joined with getId(), and setDefaultAudioLanguage must build the
        // identical key. A null id becomes the text null, so every profile without an id shares
        // one entry.
        return LocalStorage.get(String.class, "GIGYA_PROFILE_AUDIO_LANG" + getId(), "es");
    }

    public void setDefaultAudioLanguage(String defaultAudioLanguage) {
        LocalStorage.put("GIGYA_PROFILE_AUDIO_LANG" + getId(), defaultAudioLanguage, true);
    }

    public String getDefaultStatusMaraton() {
        // Uses the same keying scheme as the audio language, under its own prefix, and passes
        // "act" where the audio getter passes "es".
        return LocalStorage.get(String.class, "GIGYA_PROFILE_ACTIVE_MARATON" + getId(), "act");
    }

    public void setDefaultStatusMaraton(String defaultStatusMaraton) {
        LocalStorage.put("GIGYA_PROFILE_ACTIVE_MARATON" + getId(), defaultStatusMaraton, true);
    }

}
