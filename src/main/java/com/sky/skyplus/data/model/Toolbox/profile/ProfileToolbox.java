package com.sky.skyplus.data.model.Toolbox.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileToolbox {

    @JsonProperty("id")
    private String id;
    @JsonProperty("props")
    private Props props;

    public String getId() {
        return id;
    }

    public Props getProps() {
        return props;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Props {

        @JsonProperty("isAdmin")
        private Boolean isAdmin;

        public Boolean getIsAdmin() {
            return isAdmin;
        }
    }
}
