package com.sky.skyplus.data.model.notifications;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Logging parameters for a notification event, sent as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ParametersLOGS implements Serializable {

    /**
     * Extra keys are serialized at top level in insertion order.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();
    /**
     * The id is a String here, unlike the Integer id in Notification, so callers convert it.
     */
    @JsonProperty("id_notification")
    private String idNotification;
    @JsonProperty("plataforma")
    private String plataforma;
    @JsonProperty("version")
    private String version;
    @JsonProperty("sku")
    private String sku;
    @JsonProperty("numero_cuenta")
    private String numeroCuenta;

    /**
     * This is the only constructor. Instances are built in code, because Jackson cannot
     * deserialize without a default constructor or creator. Null arguments are left out of the
     * JSON.
     */
    public ParametersLOGS(String idNotification, String plataforma, String version, String sku, String numeroCuenta) {
        this.idNotification = idNotification;
        this.plataforma = plataforma;
        this.version = version;
        this.sku = sku;
        this.numeroCuenta = numeroCuenta;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("id_notification")
    public String getIdNotification() {
        return idNotification;
    }

    @JsonProperty("numero_cuenta")
    public String getNumeroCuenta() {
        return numeroCuenta;
    }

    @JsonProperty("plataforma")
    public String getPlataforma() {
        return plataforma;
    }

    @JsonProperty("sku")
    public String getSku() {
        return sku;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("id_notification")
    public void setIdNotification(String idNotification) {
        this.idNotification = idNotification;
    }

    @JsonProperty("numero_cuenta")
    public void setNumeroCuenta(String numeroCuenta) {
        this.numeroCuenta = numeroCuenta;
    }

    @JsonProperty("plataforma")
    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    @JsonProperty("sku")
    public void setSku(String sku) {
        this.sku = sku;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

}
