/*
 * Maps a password-change reply in which the only declared content is an "EBMHeaderResponse"
 * object. That header holds a business error and a technical error, typed with the nested classes
 * of RecoverPasswordResponse. Unknown keys at both levels go into HashMaps, so their order on
 * re-serialization is unspecified. Null members are omitted when the object is written out.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class ModifyPasswordResponse {

    /**
     * Holds the header object; it stays null when the reply has no "EBMHeaderResponse" key.
     */
    @JsonProperty("EBMHeaderResponse")
    private EBMHeaderResponse eBMHeaderResponse;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("EBMHeaderResponse")
    public EBMHeaderResponse getEBMHeaderResponse() {
        return eBMHeaderResponse;
    }

    @JsonProperty("EBMHeaderResponse")
    public void setEBMHeaderResponse(EBMHeaderResponse eBMHeaderResponse) {
        this.eBMHeaderResponse = eBMHeaderResponse;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Static, so Jackson can build it without an outer instance; it shares the error types with
     * RecoverPasswordResponse, so both replies parse errors the same way.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)

    public static class EBMHeaderResponse {

        @JsonProperty("ErrorNegocio")
        private RecoverPasswordResponse.ErrorNegocio errorNegocio;
        @JsonProperty("ErrorTecnico")
        private RecoverPasswordResponse.ErrorTecnico errorTecnico;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonProperty("ErrorNegocio")
        public RecoverPasswordResponse.ErrorNegocio getErrorNegocio() {
            return errorNegocio;
        }

        @JsonProperty("ErrorNegocio")
        public void setErrorNegocio(RecoverPasswordResponse.ErrorNegocio errorNegocio) {
            this.errorNegocio = errorNegocio;
        }

        @JsonProperty("ErrorTecnico")
        public RecoverPasswordResponse.ErrorTecnico getErrorTecnico() {
            return errorTecnico;
        }

        @JsonProperty("ErrorTecnico")
        public void setErrorTecnico(RecoverPasswordResponse.ErrorTecnico errorTecnico) {
            this.errorTecnico = errorTecnico;
        }

        /**
         * Returns the live map of header keys other than ErrorNegocio and ErrorTecnico.
         */
        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

    }
}
