/*
 * Binds a reply whose only modelled key is a Boolean "status". Any other key goes to a side map
 * that is written back out unchanged.
 */
package com.sky.skyplus.data.model.Toolbox;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseStatus implements Serializable {
    /**
     * Boxed so that an absent or JSON null status stays null and is omitted on output, which keeps
     * it distinct from false.
     */
    @JsonProperty("status")
    private Boolean status;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("status")
    public Boolean getStatus() {
        return status;
    }

    /**
     * Repeated keys overwrite, so the last value seen for a name wins.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("status")
    public void setStatus(Boolean status) {
        this.status = status;
    }
}
