package com.sky.skyplus.data.model.addons;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sky.skyplus.R;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("metadata")
    private Metadata metadata;

    public String getName() {
        return name;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    @JsonIgnore
    public int getProductPlaceholderIconResource() {
        return R.drawable.placeholder_store_product_sky;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Metadata implements Serializable {

        @JsonProperty("isOTT")
        private boolean ott;
        @JsonProperty("displayName")
        private String displayName;
        @JsonProperty("logo")
        private Logo logo;

        public boolean isOTT() {
            return ott;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Logo getLogo() {
            return logo;
        }
    }

    /**
     * The logo URL is url + name + "." + ext.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Logo implements Serializable {

        @JsonProperty("url")
        private String url;
        @JsonProperty("name")
        private String name;
        @JsonProperty("ext")
        private String ext;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getExt() {
            return ext;
        }
    }
}
