/*
 * Holds a language code with the name and description localized for it, bound by Jackson to the
 * hyphenated JSON keys. Other keys go into additionalProperties through the any-setter and are
 * written back by the any-getter, and null fields are omitted on output.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LocalizableData implements Serializable {

    @JsonProperty("language")
    private String language;
    @JsonProperty("localizable-description")
    private String localizableDescription;
    @JsonProperty("localizable-name")
    private String localizableName;
    /**
     * Map of unmapped JSON keys; the getter hands out this map itself, not a copy.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("localizable-description")
    public String getLocalizableDescription() {
        return localizableDescription;
    }

    @JsonProperty("localizable-description")
    public void setLocalizableDescription(String localizableDescription) {
        this.localizableDescription = localizableDescription;
    }

    @JsonProperty("localizable-name")
    public String getLocalizableName() {
        return localizableName;
    }

    @JsonProperty("localizable-name")
    public void setLocalizableName(String localizableName) {
        this.localizableName = localizableName;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this once per unknown key while reading; a repeated key overwrites the earlier
     * value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
