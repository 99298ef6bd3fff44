/*
 * Models one content asset as a Jackson-bound record and adds two derived values on top of the raw
 * fields. getDisplayTitle picks one string from the localized title list and caches it in
 * displayTitle, so the first call fixes the result. The use-case id is not a declared property: it
 * lives in additionalProperties under THINK_ANALYTICS_KEY_USE_CASE. The any-getter therefore
 * writes it out with the other unknown keys, and the any-setter reads it back. Fields marked
 * @JsonIgnore, such as displayTitle and isOffPlatform, never appear in JSON.
 */
package com.sky.skyplus.data.model.prime;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;

/**
 * Null fields, for example an absent episodeInfo, are omitted from output instead of being written
 * as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PrimeAsset implements Serializable {

    @JsonProperty("colorSpace")
    private List<String> colorSpace;
    @JsonProperty("contentType")
    private String contentType;
    @JsonProperty("countriesOfOrigin")
    private List<Object> countriesOfOrigin;
    @JsonProperty("credits")
    private List<Credit> credits;
    @JsonProperty("dateExp")
    private String dateExp;
    @JsonProperty("deepLink")
    private String deepLink;
    @JsonProperty("episodeInfo")
    private EpisodeInfo episodeInfo;
    @JsonProperty("externalIds")
    private List<ExternalId> externalIds;
    @JsonProperty("genres")
    private List<String> genres;
    @JsonProperty("images")
    private List<Image> images;
    @JsonProperty("isAdultContent")
    private Boolean isAdultContent;
    @JsonProperty("longDescription")
    private List<Object> longDescription;
    @JsonProperty("network")
    private String network;
    @JsonProperty("offers")
    private List<Offer> offers;
    @JsonProperty("playableProperties")
    private PlayableProperties playableProperties;
    @JsonProperty("programId")
    private String programId;
    @JsonProperty("ratings")
    private List<Rating> ratings;
    @JsonProperty("releaseDate")
    private String releaseDate;
    @JsonProperty("shortDescription")
    private List<ShortDescription> shortDescription;
    @JsonProperty("studios")
    private List<Studio> studios;
    @JsonProperty("territory")
    private String territory;
    @JsonProperty("timeExp")
    private Integer timeExp;
    @JsonProperty("title")
    private List<Title> title;
    /**
     * Receives every JSON key without a declared field, and also the use-case id stored by
     * setThinkAnalyticsUseCaseId. Insertion order is kept.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    /**
     * Cache for getDisplayTitle. Null means not yet computed, while an empty string is a computed
     * result meaning no usable title was found. It is not transient, so Java serialization carries
     * it along even though JSON skips it.
     */
    @JsonIgnore
    private String displayTitle = null;

    @JsonIgnore
    public boolean isOffPlatform;
    /**
     * Map key for the use-case id. Because the any-getter exposes the whole map, this entry is
     * written to JSON under this exact name and read back by the any-setter.
     */
    public static final String THINK_ANALYTICS_KEY_USE_CASE = "TA_USE_KEY_KEY";

    /**
     * Use-case values a caller can store with setThinkAnalyticsUseCaseId. The getter returns
     * whatever string is stored, whether or not it is one of these.
     */
    public static final String THINK_ANALYTICS_USE_CASE_RFY = "RECS/RFY";
    public static final String THINK_ANALYTICS_USE_CASE_MLT = "RECS/MLT";
    public static final String THINK_ANALYTICS_USE_CASE_DONT_MISS = "RECS/DONT_MISS";
    public static final String THINK_ANALYTICS_USE_CASE_EPISODE_INFO = "RECS/EPISODE_INFO";
    public static final String THINK_ANALYTICS_USE_CASE_SEARCH = "RECS/SEARCH";
    public static final String THINK_ANALYTICS_USE_CASE_HERO = "RECS/HERO";

    /**
     * Defaults returned by getThinkAnalyticsUseCaseId when no string id is stored.
     */
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_AND = "SKM/AND";
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_TV = "SKM/ATV";

    /**
     * Fetches the display title, preferring a Spanish title, then an English one,
     * then one without locale. The result is cached.
     *
     * @return Display Title, or an empty string if none is found
     */
    @JsonIgnore
    public String getDisplayTitle() {
        // Any cached value is returned at once, including an empty string.
        if (displayTitle != null) {
            return displayTitle;
        }
        // A missing list caches "", so later calls skip the loop too.
        if (title == null) {
            displayTitle = "";
            return "";
        }
        // Worked case: entries (en-US, "A"), (no locale, "B"), (es-MX, "C") pick "A" at the first
        // entry and keep "A" at the second because displayTitle is already set. The third entry
        // then returns "C". Null entries and null or empty values are skipped.
        for (Title entry : title) {
            if (entry != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                if (entry.getLocale() != null) {
                    // Matching is a case-insensitive substring test, so "ES-ar" matches but a bare
                    // "es" does not. A non-null locale matching neither "es-" nor "en-" is
                    // ignored, not used as a fallback.
                    if (entry.getLocale().toLowerCase().contains("es-")) {
                        displayTitle = entry.getValue();
                        // The first "es-" match ends the loop immediately.
                        return displayTitle;
                    } else if (entry.getLocale().toLowerCase().contains("en-")) {
                        // No return here: an "en-" value overwrites any earlier pick and the loop
                        // keeps looking for "es-". So the last "en-" entry wins, and it beats a
                        // locale-less entry even if that one came first.
                        displayTitle = entry.getValue();
                    }
                } else {
                    // A locale-less value is taken only while nothing has been picked yet, so only
                    // the first one can win.
                    if (displayTitle == null) {
                        displayTitle = entry.getValue();
                    }
                }
            }
        }
        // Reached when no entry had a usable value or every locale matched neither prefix; "" is
        // then cached.
        if (displayTitle == null) {
            displayTitle = "";
        }
        return displayTitle;
    }

    @JsonIgnore
    public String getThinkAnalyticsUseCaseId() {
        // The instanceof test also rejects null and non-string values. If the JSON carried this
        // key as a number, the default is returned instead of the cast failing.
        if (additionalProperties != null && additionalProperties.get(PrimeAsset.THINK_ANALYTICS_KEY_USE_CASE) instanceof String) {
            return (String) additionalProperties.get(PrimeAsset.THINK_ANALYTICS_KEY_USE_CASE);
        }
        // The default is chosen afresh on each call and never written into the map, so it does not
        // appear in serialized output.
        return AppUtils.isTelevision() ? THINK_ANALYTICS_USE_CASE_DEFAULT_TV
                : THINK_ANALYTICS_USE_CASE_DEFAULT_AND;
    }

    @JsonIgnore
    public void setThinkAnalyticsUseCaseId(String recoTaQaName) {
        if (additionalProperties == null) {
            additionalProperties = new HashMap<>();
        }
        // Stored as an ordinary map entry, so it is serialized and restored along with the other
        // unknown keys. Storing null makes the getter fall back to the default, because null fails
        // the instanceof test.
        additionalProperties.put(PrimeAsset.THINK_ANALYTICS_KEY_USE_CASE, recoTaQaName);
    }

    /**
     * Returns the live map, so changes made by callers, including removing the use-case key,
     * affect both later getter results and JSON output.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("colorSpace")
    public List<String> getColorSpace() {
        return colorSpace;
    }

    @JsonProperty("contentType")
    public String getContentType() {
        return contentType;
    }

    @JsonProperty("countriesOfOrigin")
    public List<Object> getCountriesOfOrigin() {
        return countriesOfOrigin;
    }

    @JsonProperty("credits")
    public List<Credit> getCredits() {
        return credits;
    }

    @JsonProperty("dateExp")
    public String getDateExp() {
        return dateExp;
    }

    @JsonProperty("deepLink")
    public String getDeepLink() {
        return deepLink;
    }

    @JsonProperty("episodeInfo")
    public EpisodeInfo getEpisodeInfo() {
        return episodeInfo;
    }

    @JsonProperty("externalIds")
    public List<ExternalId> getExternalIds() {
        return externalIds;
    }

    @JsonProperty("genres")
    public List<String> getGenres() {
        return genres;
    }

    @JsonProperty("images")
    public List<Image> getImages() {
        return images;
    }

    @JsonProperty("isAdultContent")
    public Boolean getIsAdultContent() {
        return isAdultContent;
    }

    @JsonProperty("longDescription")
    public List<Object> getLongDescription() {
        return longDescription;
    }

    @JsonProperty("network")
    public String getNetwork() {
        return network;
    }

    @JsonProperty("offers")
    public List<Offer> getOffers() {
        return offers;
    }

    @JsonProperty("playableProperties")
    public PlayableProperties getPlayableProperties() {
        return playableProperties;
    }

    @JsonProperty("programId")
    public String getProgramId() {
        return programId;
    }

    @JsonProperty("ratings")
    public List<Rating> getRatings() {
        return ratings;
    }

    @JsonProperty("releaseDate")
    public String getReleaseDate() {
        return releaseDate;
    }

    @JsonProperty("shortDescription")
    public List<ShortDescription> getShortDescription() {
        return shortDescription;
    }

    @JsonProperty("studios")
    public List<Studio> getStudios() {
        return studios;
    }

    @JsonProperty("territory")
    public String getTerritory() {
        return territory;
    }

    @JsonProperty("timeExp")
    public Integer getTimeExp() {
        return timeExp;
    }

    @JsonProperty("title")
    public List<Title> getTitle() {
        return title;
    }

    /**
     * Called by Jackson for each undeclared key, and a repeated key replaces the earlier value. A
     * JSON key equal to THINK_ANALYTICS_KEY_USE_CASE becomes the use-case id.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("colorSpace")
    public void setColorSpace(List<String> colorSpace) {
        this.colorSpace = colorSpace;
    }

    @JsonProperty("contentType")
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @JsonProperty("countriesOfOrigin")
    public void setCountriesOfOrigin(List<Object> countriesOfOrigin) {
        this.countriesOfOrigin = countriesOfOrigin;
    }

    @JsonProperty("credits")
    public void setCredits(List<Credit> credits) {
        this.credits = credits;
    }

    @JsonProperty("dateExp")
    public void setDateExp(String dateExp) {
        this.dateExp = dateExp;
    }

    @JsonProperty("deepLink")
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    @JsonProperty("episodeInfo")
    public void setEpisodeInfo(EpisodeInfo episodeInfo) {
        this.episodeInfo = episodeInfo;
    }

    @JsonProperty("externalIds")
    public void setExternalIds(List<ExternalId> externalIds) {
        this.externalIds = externalIds;
    }

    @JsonProperty("genres")
    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    @JsonProperty("images")
    public void setImages(List<Image> images) {
        this.images = images;
    }

    @JsonProperty("isAdultContent")
    public void setIsAdultContent(Boolean isAdultContent) {
        this.isAdultContent = isAdultContent;
    }

    @JsonProperty("longDescription")
    public void setLongDescription(List<Object> longDescription) {
        this.longDescription = longDescription;
    }

    @JsonProperty("network")
    public void setNetwork(String network) {
        this.network = network;
    }

    @JsonProperty("offers")
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    @JsonProperty("playableProperties")
    public void setPlayableProperties(PlayableProperties playableProperties) {
        this.playableProperties = playableProperties;
    }

    @JsonProperty("programId")
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    @JsonProperty("ratings")
    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    @JsonProperty("releaseDate")
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    @JsonProperty("shortDescription")
    public void setShortDescription(List<ShortDescription> shortDescription) {
        this.shortDescription = shortDescription;
    }

    @JsonProperty("studios")
    public void setStudios(List<Studio> studios) {
        this.studios = studios;
    }

    @JsonProperty("territory")
    public void setTerritory(String territory) {
        this.territory = territory;
    }

    @JsonProperty("timeExp")
    public void setTimeExp(Integer timeExp) {
        this.timeExp = timeExp;
    }

    /**
     * Does not reset the displayTitle cache, so a list set after the first getDisplayTitle call is
     * never consulted.
     */
    @JsonProperty("title")
    public void setTitle(List<Title> title) {
        this.title = title;
    }

}
