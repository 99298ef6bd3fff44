/*
 * Binds a JSON object with two capitalised top-level keys, CabeceraOutput and GeneraChatRNOutput,
 * to nested beans. The first carries the Codigo and Mensaje strings, and the second a single URLRN
 * string. Jackson builds each nested object from the matching JSON object, so either getter
 * returns null when its key is absent. Each level stores unmodelled keys in its own map for
 * re-emission.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatURLResult implements Serializable {

    @JsonProperty("CabeceraOutput")
    private CabeceraOutput cabeceraOutput;
    @JsonProperty("GeneraChatRNOutput")
    private GeneraChatRNOutput generaChatRNOutput;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("CabeceraOutput")
    public CabeceraOutput getCabeceraOutput() {
        return cabeceraOutput;
    }

    @JsonProperty("GeneraChatRNOutput")
    public GeneraChatRNOutput getGeneraChatRNOutput() {
        return generaChatRNOutput;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("CabeceraOutput")
    public void setCabeceraOutput(CabeceraOutput cabeceraOutput) {
        this.cabeceraOutput = cabeceraOutput;
    }

    @JsonProperty("GeneraChatRNOutput")
    public void setGeneraChatRNOutput(GeneraChatRNOutput generaChatRNOutput) {
        this.generaChatRNOutput = generaChatRNOutput;
    }

    /**
     * Static so Jackson can create it without an outer instance, and Serializable so the enclosing
     * object's field of this type can be written by Java serialization.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class CabeceraOutput implements Serializable{

        @JsonProperty("Codigo")
        private String codigo;
        @JsonProperty("Mensaje")
        private String mensaje;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("Codigo")
        public String getCodigo() {
            return codigo;
        }

        @JsonProperty("Mensaje")
        public String getMensaje() {
            return mensaje;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("Codigo")
        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        @JsonProperty("Mensaje")
        public void setMensaje(String mensaje) {
            this.mensaje = mensaje;
        }
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class GeneraChatRNOutput implements Serializable {

        /**
         * The explicit URLRN name is required: from the getter getURLRN, Jackson's default naming
         * would produce urlrn, which would not match the incoming key.
         */
        @JsonProperty("URLRN")
        private String uRLRN;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("URLRN")
        public String getURLRN() {
            return uRLRN;
        }

        /**
         * Collects keys other than URLRN; a duplicate key keeps only its last value.
         */
        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("URLRN")
        public void setURLRN(String uRLRN) {
            this.uRLRN = uRLRN;
        }
    }
}
