/*
 * Binds a JSON object holding a list under modules, with each array element read into the nested
 * Module bean. A module keeps its name, an integer enabled flag and an open-ended configuration
 * object, and both levels park unrecognised keys in their own map for re-emission. NON_NULL on
 * both classes drops unset fields when writing.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppConfigurationResult implements Serializable {

/**
 * Starts as null rather than an empty list, so a result whose JSON lacked modules serializes
 * without the key, and callers must check for null before iterating.
 */
@JsonProperty("modules")
private List<Module> modules = null;
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

@JsonProperty("modules")
public List<Module> getModules() {
return modules;
}

@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

@JsonProperty("modules")
public void setModules(List<Module> modules) {
this.modules = modules;
}

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Module implements Serializable{

        /**
         * Left untyped, so Jackson fills it with its default shapes: nested objects as maps,
         * arrays as lists, and scalars as strings, numbers or booleans. Callers need to cast each
         * value.
         */
        @JsonProperty("configuration")
        private Map<String, Object> configuration;
        /**
         * An Integer rather than a boolean, so an absent key reads as null and callers must
         * compare the number themselves.
         */
        @JsonProperty("enabled")
        private Integer enabled;
        @JsonProperty("name")
        private String name;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("configuration")
        public Map<String, Object> getConfiguration() {
            return configuration;
        }

        @JsonProperty("enabled")
        public Integer getEnabled() {
            return enabled;
        }

        @JsonProperty("name")
        public String getName() {
            return name;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("configuration")
        public void setConfiguration(Map<String, Object> configuration) {
            this.configuration = configuration;
        }

        @JsonProperty("enabled")
        public void setEnabled(Integer enabled) {
            this.enabled = enabled;
        }

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

    }
}
