/*
 * Builds a password-recovery request with the user's email under "emailUsuario" and a header under
 * "EBMHeaderRequest". The header names the operation and the originating system. Both levels leave
 * out null members on serialization, so unset fields are not sent. Each level can also carry extra
 * keys through its any-setter, which are written back as top-level keys of that object.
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

public class RecoverPasswordRequest {

    /**
     * Holds the header that describes the request; when it is null the "EBMHeaderRequest" key is
     * left out of the JSON.
     */
    @JsonProperty("EBMHeaderRequest")
    private EBMHeaderRequest eBMHeaderRequest;
    @JsonProperty("emailUsuario")
    private String emailUsuario;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("EBMHeaderRequest")
    public EBMHeaderRequest getEBMHeaderRequest() {
        return eBMHeaderRequest;
    }

    @JsonProperty("EBMHeaderRequest")
    public void setEBMHeaderRequest(EBMHeaderRequest eBMHeaderRequest) {
        this.eBMHeaderRequest = eBMHeaderRequest;
    }

    @JsonProperty("emailUsuario")
    public String getEmailUsuario() {
        return emailUsuario;
    }

    @JsonProperty("emailUsuario")
    public void setEmailUsuario(String emailUsuario) {
        this.emailUsuario = emailUsuario;
    }

    /**
     * Returns the live map, so keys put here are serialized next to the declared ones; the map is
     * a HashMap, so their order is unspecified.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Static, so it can be built and deserialized without an enclosing RecoverPasswordRequest.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class EBMHeaderRequest {

        @JsonProperty("Operacion")
        private String operacion;
        @JsonProperty("SistemaOrigen")
        private String sistemaOrigen;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonProperty("Operacion")
        public String getOperacion() {
            return operacion;
        }

        @JsonProperty("Operacion")
        public void setOperacion(String operacion) {
            this.operacion = operacion;
        }

        @JsonProperty("SistemaOrigen")
        public String getSistemaOrigen() {
            return sistemaOrigen;
        }

        @JsonProperty("SistemaOrigen")
        public void setSistemaOrigen(String sistemaOrigen) {
            this.sistemaOrigen = sistemaOrigen;
        }

        /**
         * Returns the live map of header keys other than Operacion and SistemaOrigen.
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
