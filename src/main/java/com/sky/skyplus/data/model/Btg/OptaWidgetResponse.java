/*
 * Carries a single URL read from and written to the JSON key "url". Null values are omitted on
 * output.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OptaWidgetResponse implements Serializable {
    @JsonProperty("url")
    private String urlResponse;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("url")
    public String getUrlResponse() {
        return urlResponse;
    }

    /**
     * The "url" annotation, not the method name, binds this setter, so it fills urlResponse during
     * deserialization.
     */
    @JsonProperty("url")
    public void setAccepted(String accepted) {
        this.urlResponse = accepted;
    }

}
