package com.sky.skyplus.data.model.Toolbox.url;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUrlToolbox {

    @JsonProperty("entitlements")
    private List<Entitlement> entitlements;
    @JsonProperty("content")
    private ContentInfo content;

    public List<Entitlement> getEntitlements() {
        return entitlements;
    }

    public ContentInfo getContent() {
        return content;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ContentInfo {

        @JsonProperty("network")
        private String network;

        public String getNetwork() {
            return network;
        }
    }
}
