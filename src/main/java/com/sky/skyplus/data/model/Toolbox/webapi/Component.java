package com.sky.skyplus.data.model.Toolbox.webapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Component implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("section")
    private String section;
    @JsonProperty("componentType")
    private String componentType;
    @JsonProperty("componentParameters")
    private ComponentParameters componentParameters;

    public String getId() {
        return id;
    }

    public String getSection() {
        return section;
    }

    public String getComponentType() {
        return componentType;
    }

    public ComponentParameters getComponentParameters() {
        return componentParameters;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ComponentParameters implements Serializable {

        @JsonProperty("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
