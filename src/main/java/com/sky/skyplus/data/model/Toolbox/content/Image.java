/*
 * Serializable image with a URL, a type string and a nested Size; getSize returns null when the
 * size object is missing, so width and ratio need a null check first.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Image implements Serializable {

    @JsonProperty("url")
    private String url;
    @JsonProperty("type")
    private String type;
    @JsonProperty("size")
    private Size size;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public Size getSize() {
        return size;
    }

    /**
     * ratio stays text and width is a boxed Integer, so a size object without width reads as null
     * rather than 0.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Size implements Serializable {

        @JsonProperty("ratio")
        private String ratio;
        @JsonProperty("width")
        private Integer width;

        public String getRatio() {
            return ratio;
        }

        public Integer getWidth() {
            return width;
        }
    }
}
