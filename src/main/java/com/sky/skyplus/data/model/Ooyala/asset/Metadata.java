/*
 * Holds an asset's metadata block as Jackson binds it from JSON with hyphenated keys. Each key is
 * tied to a field through the same @JsonProperty name on the field, its getter and its setter.
 * Keys with no matching property go through the any-setter into additionalProperties, and the
 * any-getter writes them back as top-level keys, so unknown input survives a read and write. On
 * output, null reference fields are left out, but the int fields are always written, as 0 when
 * never set. ResponseAsset reads getLiveStartTime from here to decide which assets it drops.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sky.skyplus.data.model.Ooyala.collection.CustomMetadatum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops null reference fields when serializing; it can never drop episodeNumber or year,
 * because an int is never null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Metadata implements Serializable {
    /**
     * Multi-valued keys like this one bind to List<String> from a JSON array, and the setter
     * stores the list it is given as the field value.
     */
    @JsonProperty("actor")
    private List<String> actor;
    /**
     * Ignored as a property so the map is never written as a key of its own; its entries reach
     * JSON only through the any-getter. It is created at construction so the any-setter never
     * finds it null.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    @JsonProperty("audio")
    private List<String> audio;
    @JsonProperty("brightcove-live-job-id")
    private String brightcoveLiveJobId;
    @JsonProperty("category")
    private List<String> category;
    /**
     * Each element of the JSON array is bound as a Competitor object.
     */
    @JsonProperty("competitor")
    private List<Competitor> competitor;
    @JsonProperty("content-id")
    private String contentId;
    @JsonProperty("country")
    private String country;
    /**
     * Setting this to null changes nothing from the default; with NON_NULL the key stays out of
     * output until a list is set.
     */
    @JsonProperty("custom-metadata")
    private List<CustomMetadatum> customMetadata = null;
    /**
     * Kept as text; nothing in this class turns it into a boolean.
     */
    @JsonProperty("deactivated")
    private String deactivated;
    @JsonProperty("description")
    private String description;
    @JsonProperty("director")
    private List<String> director;
    /**
     * Kept as a string, unlike Rendition's numeric duration, and never parsed in this class.
     */
    @JsonProperty("duration")
    private String duration;
    /**
     * When the episode-number key is missing this stays 0, which cannot be told apart from an
     * explicit 0 in the input.
     */
    @JsonProperty("episode-number")
    private int episodeNumber;
    /**
     * Ignored in both directions: no JSON key fills it and it is never written, so it only holds
     * what setEpisodeSeasonNumber stored.
     */
    @JsonIgnore
    private int episodeSeasonNumber;
    @JsonProperty("fairplay-certificate-uri")
    private String fairplayCertificcateUri;
    @JsonProperty("fairplay-license-uri")
    private String fairplayLicenceUri;
    @JsonProperty("genre")
    private List<String> genre;
    /**
     * License and live times are stored as raw strings; any parsing is done by callers, as
     * ResponseAsset does with DateUtils.
     */
    @JsonProperty("license-end-time")
    private String licenseEndTime;
    @JsonProperty("license-start-time")
    private String licenseStartTime;
    @JsonProperty("live-end-time")
    private String liveEndTime;
    /**
     * ResponseAsset passes this value to DateUtils.millisSince when filtering; a null here keeps
     * the owning asset in every case.
     */
    @JsonProperty("live-start-time")
    private String liveStartTime;
    /**
     * Bound as a list of LocalizableData objects, one per array element.
     */
    @JsonProperty("localizable-data")
    private List<LocalizableData> localizableData;
    @JsonProperty("location")
    private String location;
    @JsonProperty("name")
    private String name;
    @JsonProperty("network-id")
    private String networkId;
    @JsonProperty("ooyala-primary-image")
    private OoyalaPrimaryImage ooyalaPrimaryImage;
    @JsonProperty("ooyala-state")
    private String ooyalaState;
    @JsonProperty("playready-license-uri")
    private String playreadyLicenceUri;
    @JsonProperty("rating")
    private String rating;
    @JsonProperty("sport")
    private String sport;
    @JsonProperty("toolbox-id")
    private String toolboxId;
    @JsonProperty("widevine-license-uri")
    private String widevineLicenseUri;
    /**
     * Same zero default as episodeNumber: a missing year reads as 0 and is still serialized as 0.
     */
    @JsonProperty("year")
    private int year;

    /**
     * No args constructor for use in serialization
     */
    public Metadata() {
    }

    @JsonProperty("actor")
    public List<String> getActor() {
        return this.actor;
    }

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes show up in the next
     * serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("audio")
    public List<String> getAudio() {
        return this.audio;
    }

    @JsonProperty("brightcove-live-job-id")
    public String getBrightcoveLiveJobId() {
        return this.brightcoveLiveJobId;
    }

    @JsonProperty("category")
    public List<String> getCategory() {
        return this.category;
    }

    @JsonProperty("competitor")
    public List<Competitor> getCompetitor() {
        return this.competitor;
    }

    @JsonProperty("content-id")
    public String getContentId() {
        return this.contentId;
    }

    @JsonProperty("country")
    public String getCountry() {
        return this.country;
    }

    @JsonProperty("custom-metadata")
    public List<CustomMetadatum> getCustomMetadata() {
        return this.customMetadata;
    }

    @JsonProperty("deactivated")
    public String getDeactivated() {
        return this.deactivated;
    }

    @JsonProperty("description")
    public String getDescription() {
        return this.description;
    }

    @JsonProperty("director")
    public List<String> getDirector() {
        return this.director;
    }

    @JsonProperty("duration")
    public String getDuration() {
        return this.duration;
    }

    /**
     * The getter returns the primitive, so callers get 0 rather than null when the key was absent.
     */
    @JsonProperty("episode-number")
    public int getEpisodeNumber() {
        return this.episodeNumber;
    }

    /**
     * Ignoring the accessors as well as the field keeps Jackson from finding this property through
     * the getter or setter name.
     */
    @JsonIgnore
    public int getEpisodeSeasonNumber() {
        return this.episodeSeasonNumber;
    }

    @JsonProperty("fairplay-certificate-uri")
    public String getFairplayCertificcateUri() {
        return this.fairplayCertificcateUri;
    }

    @JsonProperty("fairplay-license-uri")
    public String getFairplayLicenceUri() {
        return this.fairplayLicenceUri;
    }

    @JsonProperty("genre")
    public List<String> getGenre() {
        return this.genre;
    }

    @JsonProperty("license-end-time")
    public String getLicenseEndTime() {
        return this.licenseEndTime;
    }

    @JsonProperty("license-start-time")
    public String getLicenseStartTime() {
        return this.licenseStartTime;
    }

    @JsonProperty("live-end-time")
    public String getLiveEndTime() {
        return this.liveEndTime;
    }

    /**
     * ResponseAsset.filterExpiredAssets calls this; the value returned decides whether the owning
     * asset stays in the filtered list.
     */
    @JsonProperty("live-start-time")
    public String getLiveStartTime() {
        return this.liveStartTime;
    }

    @JsonProperty("localizable-data")
    public List<LocalizableData> getLocalizableData() {
        return this.localizableData;
    }

    @JsonProperty("location")
    public String getLocation() {
        return this.location;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonProperty("network-id")
    public String getNetworkId() {
        return this.networkId;
    }

    @JsonProperty("ooyala-primary-image")
    public OoyalaPrimaryImage getOoyalaPrimaryImage() {
        return this.ooyalaPrimaryImage;
    }

    @JsonProperty("ooyala-state")
    public String getOoyalaState() {
        return this.ooyalaState;
    }

    @JsonProperty("playready-license-uri")
    public String getPlayreadyLicenceUri() {
        return this.playreadyLicenceUri;
    }

    @JsonProperty("rating")
    public String getRating() {
        return this.rating;
    }

    @JsonProperty("sport")
    public String getSport() {
        return this.sport;
    }

    @JsonProperty("toolbox-id")
    public String getToolboxId() {
        return this.toolboxId;
    }

    @JsonProperty("widevine-license-uri")
    public String getWidevineLicenseUri() {
        return this.widevineLicenseUri;
    }

    @JsonProperty("year")
    public int getYear() {
        return this.year;
    }

    /**
     * Like the other list setters, this stores the reference passed in, so later changes to that
     * list are seen through getActor.
     */
    @JsonProperty("actor")
    public void setActor(List<String> actor) {
        this.actor = actor;
    }

    /**
     * Jackson calls this once for each key with no matching property; HashMap.put replaces the old
     * value, so a repeated unknown key keeps only its last value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("audio")
    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    @JsonProperty("brightcove-live-job-id")
    public void setBrightcoveLiveJobId(String brightcoveLiveJobId) {
        this.brightcoveLiveJobId = brightcoveLiveJobId;
    }

    @JsonProperty("category")
    public void setCategory(List<String> category) {
        this.category = category;
    }

    @JsonProperty("competitor")
    public void setCompetitor(List<Competitor> competitor) {
        this.competitor = competitor;
    }

    @JsonProperty("content-id")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty("country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("custom-metadata")
    public void setCustomMetadata(List<CustomMetadatum> customMetadata) {
        this.customMetadata = customMetadata;
    }

    @JsonProperty("deactivated")
    public void setDeactivated(String deactivated) {
        this.deactivated = deactivated;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("director")
    public void setDirector(List<String> director) {
        this.director = director;
    }

    @JsonProperty("duration")
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Jackson only calls this when the key is present, so a missing key leaves the field at 0.
     */
    @JsonProperty("episode-number")
    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    /**
     * Only code can call this; JSON binding never reaches it.
     */
    @JsonIgnore
    public void setEpisodeSeasonNumber(int episodeSeasonNumber) {
        this.episodeSeasonNumber = episodeSeasonNumber;
    }

    @JsonProperty("fairplay-certificate-uri")
    public void setFairplayCertificcateUri(String fairplayCertificcateUri) {
        this.fairplayCertificcateUri = fairplayCertificcateUri;
    }

    @JsonProperty("fairplay-license-uri")
    public void setFairplayLicenceUri(String fairplayLicenceUri) {
        this.fairplayLicenceUri = fairplayLicenceUri;
    }

    @JsonProperty("genre")
    public void setGenre(List<String> genre) {
        this.genre = genre;
    }

    @JsonProperty("license-end-time")
    public void setLicenseEndTime(String licenseEndTime) {
        this.licenseEndTime = licenseEndTime;
    }

    @JsonProperty("license-start-time")
    public void setLicenseStartTime(String licenseStartTime) {
        this.licenseStartTime = licenseStartTime;
    }

    @JsonProperty("live-end-time")
    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    /**
     * Setting this after ResponseAsset.getAssets has run does not filter again, because
     * ResponseAsset filters once per instance.
     */
    @JsonProperty("live-start-time")
    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    @JsonProperty("localizable-data")
    public void setLocalizableData(List<LocalizableData> localizableData) {
        this.localizableData = localizableData;
    }

    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("network-id")
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    @JsonProperty("ooyala-primary-image")
    public void setOoyalaPrimaryImage(OoyalaPrimaryImage ooyalaPrimaryImage) {
        this.ooyalaPrimaryImage = ooyalaPrimaryImage;
    }

    @JsonProperty("ooyala-state")
    public void setOoyalaState(String ooyalaState) {
        this.ooyalaState = ooyalaState;
    }

    @JsonProperty("playready-license-uri")
    public void setPlayreadyLicenceUri(String playreadyLicenceUri) {
        this.playreadyLicenceUri = playreadyLicenceUri;
    }

    @JsonProperty("rating")
    public void setRating(String rating) {
        this.rating = rating;
    }

    @JsonProperty("sport")
    public void setSport(String sport) {
        this.sport = sport;
    }

    @JsonProperty("toolbox-id")
    public void setToolboxId(String toolboxId) {
        this.toolboxId = toolboxId;
    }

    @JsonProperty("widevine-license-uri")
    public void setWidevineLicenseUri(String widevineLicenseUri) {
        this.widevineLicenseUri = widevineLicenseUri;
    }

    /**
     * Like episodeNumber, this takes a primitive, so no null can be stored.
     */
    @JsonProperty("year")
    public void setYear(int year) {
        this.year = year;
    }
}
