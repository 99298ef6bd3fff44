/*
 * Wraps the nested content object of the response, which Jackson maps to Content; getContent
 * returns null when the key is absent.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBtg {

    @JsonProperty("content")
    private Content content;

    public Content getContent() {
        return content;
    }
}
