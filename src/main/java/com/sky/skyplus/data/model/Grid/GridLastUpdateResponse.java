package com.sky.skyplus.data.model.Grid;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response holding only the server's last-update marker.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GridLastUpdateResponse {

    /**
     * The JSON key "lastUpdate" is read into this version field.
     */
    @JsonProperty("lastUpdate")
    private String version;

    @JsonProperty("lastUpdate")
    public String getVersion() {
        return version;
    }

    @JsonProperty("lastUpdate")
    public void setVersion(String version) {
        this.version = version;
    }
}
