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
 * Notification that can be read from JSON or from a flat string map.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Notification implements Serializable {

    /**
     * Unknown keys are kept in arrival order and written back at top level.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();
    @JsonProperty("id_notification")
    private Integer idNotification;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("image_l")
    private String imageL;
    @JsonProperty("image_p")
    private String imageP;
    @JsonProperty("url")
    private String url;
    @JsonProperty("release_date")
    private String releaseDate;
    @JsonProperty("expiration_date")
    private String expirationDate;
    @JsonProperty("open")
    private Boolean open;

    /**
     * Jackson needs this no-argument constructor to deserialize.
     */
    public Notification() {
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("expiration_date")
    public String getExpirationDate() {
        return expirationDate;
    }

    @JsonProperty("id_notification")
    public Integer getIdNotification() {
        return idNotification;
    }

    @JsonProperty("image_l")
    public String getImageL() {
        return imageL;
    }

    @JsonProperty("image_p")
    public String getImageP() {
        return imageP;
    }

    /**
     * A null open reads as false. Because this getter also drives serialization, "open" is written
     * even when it was never set.
     */
    @JsonProperty("open")
    public Boolean getOpen() {
        return open == null ? false : open;
    }

    @JsonProperty("release_date")
    public String getReleaseDate() {
        return releaseDate;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("expiration_date")
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @JsonProperty("id_notification")
    public void setIdNotification(Integer idNotification) {
        this.idNotification = idNotification;
    }

    @JsonProperty("image_l")
    public void setImageL(String imageL) {
        this.imageL = imageL;
    }

    @JsonProperty("image_p")
    public void setImageP(String imageP) {
        this.imageP = imageP;
    }

    @JsonProperty("open")
    public void setOpen(Boolean open) {
        this.open = open;
    }

    @JsonProperty("release_date")
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This constructor does not set open, so getOpen() reports false.
     */
    public Notification(Integer idNotification, String title, String description, String imageL, String imageP, String url, String releaseDate, String expirationDate) {
        this.idNotification = idNotification;
        this.title = title;
        this.description = description;
        this.imageL = imageL;
        this.imageP = imageP;
        this.url = url;
        this.releaseDate = releaseDate;
        this.expirationDate = expirationDate;
    }

    /**
     * Every value arrives as a string, and absent keys give null fields.
     */
    public Notification(Map<String, String> data) {
        // A missing or non-numeric id leaves idNotification null. Construction does not fail.
        try {
            this.idNotification = Integer.parseInt(data.get("id_notification"));
        } catch (Exception e) { }
        this.title = data.get("title");
        this.description = data.get("description");
        this.imageL = data.get("image_l");
        this.imageP = data.get("image_p");
        this.url = data.get("url");
        this.releaseDate = data.get("release_date");
        this.expirationDate = data.get("expiration_date");
    }

}
