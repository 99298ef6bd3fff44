/*
 * Models a two-part JSON object whose top-level keys are CabeceraInput and GeneraChatRNInput. Each
 * key is bound to its own nested static class with three capitalised string keys. Callers fill the
 * nested objects through their setters and attach them to the outer object. Jackson then writes
 * the tree with the exact key casing given in the annotations, skipping any field left null. Each
 * level keeps a map of keys it does not model, which Jackson fills on read and writes back out at
 * that same level.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Unset parts are omitted, so setting only one nested object yields JSON with just that key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatURLRequestBody implements Serializable {

    /**
     * The capitalised name must stay in the annotation; without it Jackson would derive
     * cabeceraInput from the getter name and the key would no longer match.
     */
    @JsonProperty("CabeceraInput")
    private CabeceraInput cabeceraInput;
    @JsonProperty("GeneraChatRNInput")
    private GeneraChatRNInput generaChatRNInput;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("CabeceraInput")
    public CabeceraInput getCabeceraInput() {
        return cabeceraInput;
    }

    @JsonProperty("GeneraChatRNInput")
    public GeneraChatRNInput getGeneraChatRNInput() {
        return generaChatRNInput;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("CabeceraInput")
    public void setCabeceraInput(CabeceraInput cabeceraInput) {
        this.cabeceraInput = cabeceraInput;
    }

    @JsonProperty("GeneraChatRNInput")
    public void setGeneraChatRNInput(GeneraChatRNInput generaChatRNInput) {
        this.generaChatRNInput = generaChatRNInput;
    }

    /**
     * Nested static, so it can be created without an outer instance, which Jackson needs in order
     * to build it from JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class CabeceraInput {

        @JsonProperty("Canal")
        private String canal;
        @JsonProperty("SistemaOrg")
        private String sistemaOrg;
        @JsonProperty("Zona")
        private String zona;
        /**
         * Any key besides Canal, SistemaOrg and Zona lands here and is written back beside them.
         */
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("Canal")
        public String getCanal() {
            return canal;
        }

        @JsonProperty("SistemaOrg")
        public String getSistemaOrg() {
            return sistemaOrg;
        }

        @JsonProperty("Zona")
        public String getZona() {
            return zona;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("Canal")
        public void setCanal(String canal) {
            this.canal = canal;
        }

        @JsonProperty("SistemaOrg")
        public void setSistemaOrg(String sistemaOrg) {
            this.sistemaOrg = sistemaOrg;
        }

        @JsonProperty("Zona")
        public void setZona(String zona) {
            this.zona = zona;
        }
    }

    /**
     * Same layout as CabeceraInput: three string keys with exact casing, plus a catch-all map for
     * anything else.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class GeneraChatRNInput {

        @JsonProperty("Cuenta")
        private String cuenta;
        @JsonProperty("Email")
        private String email;
        @JsonProperty("TipoAtencion")
        private String tipoAtencion;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("Cuenta")
        public String getCuenta() {
            return cuenta;
        }

        @JsonProperty("Email")
        public String getEmail() {
            return email;
        }

        @JsonProperty("TipoAtencion")
        public String getTipoAtencion() {
            return tipoAtencion;
        }

        /**
         * Repeated unknown keys keep only the last value, since put replaces the entry.
         */
        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("Cuenta")
        public void setCuenta(String cuenta) {
            this.cuenta = cuenta;
        }

        @JsonProperty("Email")
        public void setEmail(String email) {
            this.email = email;
        }

        @JsonProperty("TipoAtencion")
        public void setTipoAtencion(String tipoAtencion) {
            this.tipoAtencion = tipoAtencion;
        }
    }
}
