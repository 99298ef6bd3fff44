/*
 * Holds one asset as bound by Jackson: each JSON key named on a field maps to that field through
 * its annotated getter and setter, and any other key is caught by the any-setter into an ordered
 * map that the any-getter writes back out as top-level keys. The analytics use-case id lives in
 * that same map under a fixed key, so it travels in and out of JSON as an ordinary extra property,
 * while its getter falls back to a platform default when no string is stored. Members marked
 * ignored (season number, off-platform flag, episode check, runtime parser) are local state or
 * helpers outside the JSON shape.
 */
package com.sky.skyplus.data.model.Ole;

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
 * With NON_NULL, every field still null at serialization time is left out of the output, so unset
 * strings, boxed numbers and the lists that start as null produce no key at all rather than a JSON
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
 public class OleAsset implements Serializable {

    /**
     * Key under which the use-case id is kept in additionalProperties; because the any-getter
     * flattens that map, serializing writes this key as a top-level field, and reading such JSON
     * back routes it through setAdditionalProperty into the map again.
     */
    public static final String THINK_ANALYTICS_KEY_USE_CASE = "TA_USE_KEY_KEY";

    /**
     * Use-case values a caller can store with setThinkAnalyticsUseCaseId; the getter returns
     * whichever string was stored, unchanged.
     */
    public static final String THINK_ANALYTICS_USE_CASE_MLT = "RECS/MLT";

    public static final String THINK_ANALYTICS_USE_CASE_RFY = "RECS/RFY";

    public static final String THINK_ANALYTICS_USE_CASE_DONT_MISS = "RECS/DONT_MISS";

    public static final String THINK_ANALYTICS_USE_CASE_HERO = "RECS/HERO";

    public static final String THINK_ANALYTICS_USE_CASE_SEARCH = "RECS/SEARCH";

    /**
     * Fallback returned by getThinkAnalyticsUseCaseId when nothing usable is stored and the device
     * is not a television.
     */
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_AND = "SKM/AND";

    /**
     * Fallback returned when nothing usable is stored and AppUtils.isTelevision() is true.
     */
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_TV = "SKM/ATV";
    public static final String THINK_ANALYTICS_USE_CASE_EPISODE_INFO = "RECS/EPISODE_INFO";

    /**
     * Typed as Object so Jackson accepts whatever JSON type arrives here (string, number or nested
     * object) instead of failing on a type mismatch; callers must check the runtime type before
     * use.
     */
    @JsonProperty("airDate")
    private Object airDate;
    @JsonProperty("assetId")
    private String assetId;
    @JsonProperty("assetType")
    private String assetType;
    /**
     * List fields start as null, so an asset whose JSON lacked the array keeps null here rather
     * than an empty list, and NON_NULL then omits it again on output.
     */
    @JsonProperty("audiences")
    private List<String> audiences = null;
    @JsonProperty("brand")
    private String brand;
    @JsonProperty("cast")
    private List<String> cast = null;
    @JsonProperty("childIds")
    private List<String> childIds = null;
    @JsonProperty("description")
    private String description;
    @JsonProperty("directors")
    private List<String> directors = null;
    @JsonProperty("displayRuntime")
    private String displayRuntime;
    /**
     * Counts and years are boxed Integers so a missing value stays null instead of becoming 0, and
     * callers must null-check before unboxing.
     */
    @JsonProperty("episodesCount")
    private Integer episodesCount;
    @JsonProperty("genres")
    private List<String> genres = null;
    @JsonProperty("humanId")
    private String humanId;
    @JsonProperty("images")
    private List<OleImage> images = null;
    @JsonProperty("licensingWindowEnd")
    private String licensingWindowEnd;
    @JsonProperty("licensingWindowStart")
    private String licensingWindowStart;
    @JsonProperty("number")
    private Integer number;
    @JsonProperty("originalCountries")
    private List<String> originalCountries = null;
    @JsonProperty("originalLanguages")
    private List<String> originalLanguages = null;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("producers")
    private List<String> producers = null;
    @JsonProperty("productionYear")
    private Integer productionYear;
    @JsonProperty("publishDate")
    private String publishDate;
    /**
     * Elements are kept as whatever Jackson builds for them (strings, maps or lists), since no
     * element type is declared.
     */
    @JsonProperty("ratingDescriptors")
    private List<Object> ratingDescriptors = null;
    @JsonProperty("ratings")
    private List<String> ratings = null;
    @JsonProperty("releaseYear")
    private Integer releaseYear;
    @JsonProperty("seasonsCount")
    private Integer seasonsCount;
    @JsonProperty("serviceType")
    private String serviceType;
    @JsonProperty("streams")
    private List<Stream> streams = null;
    @JsonProperty("studio")
    private String studio;
    @JsonProperty("subtitles")
    private List<Object> subtitles = null;
    @JsonProperty("synopsisLong")
    private String synopsisLong;
    @JsonProperty("synopsisMedium")
    private String synopsisMedium;
    @JsonProperty("synopsisShort")
    private String synopsisShort;
    @JsonProperty("title")
    private String title;
    @JsonProperty("titleOriginal")
    private String titleOriginal;
    @JsonProperty("titleShort")
    private String titleShort;
    @JsonProperty("writers")
    private List<Object> writers = null;

    /**
     * Ignored by Jackson in both directions; as a primitive it reads 0 until a caller sets it.
     */
    @JsonIgnore
    private int episodeSeasonNumber;

    /**
     * LinkedHashMap keeps extra keys in arrival or insertion order, so they are written back in
     * that order; the map itself is ignored so only its entries, not a nested object, appear in
     * JSON.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<>();

    /**
     * Public mutable flag set directly by callers; ignored so Jackson neither reads nor writes it,
     * and it is false unless assigned.
     */
    @JsonIgnore
    public boolean isOffPlatform;

    /**
     * Ignored because Jackson would otherwise treat this is-prefixed boolean method as a getter
     * and emit a "seriesEpisode" key; the case-insensitive match means "AT_EPISODE" also counts,
     * and a null assetType yields false.
     */
    @JsonIgnore
    public boolean isSeriesEpisode() {
        // return true if asset type is at_episode
        return "at_episode".equalsIgnoreCase(getAssetType());
    }

    /**
     * Ignored so the id is not emitted twice, once as its own property and once as a map entry;
     * the instanceof test sends a missing key, a null value or a non-string value (for example a
     * number from JSON) to the platform default, so the result is never null.
     */
    @JsonIgnore
    public String getThinkAnalyticsUseCaseId() {
        if (additionalProperties != null && additionalProperties.get(THINK_ANALYTICS_KEY_USE_CASE) instanceof String) {
            return (String) additionalProperties.get(THINK_ANALYTICS_KEY_USE_CASE);
        } else {
            // The platform check runs on each call, so the default follows whatever
            // AppUtils.isTelevision() reports at that moment; for example an empty map on a
            // television yields "SKM/ATV".
            return AppUtils.isTelevision() ? THINK_ANALYTICS_USE_CASE_DEFAULT_TV
                    : THINK_ANALYTICS_USE_CASE_DEFAULT_AND;
        }
    }

    /**
     * Parses an "H:M:S" string into total seconds without touching instance state: "01:30:15"
     * gives 1×3600 + 30×60 + 15 = 5415.0, and fractional parts are kept, so "00:00:12.5" gives
     * 12.5. Parts after the third are ignored; fewer than three parts throws
     * ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException and a null
     * argument throws NullPointerException.
     */
    @JsonIgnore
    public double runtimeToSeconds(String runtime) {
        double seconds = 0;
        String[] time = runtime.split(":");

        seconds += Double.parseDouble(time[0]) * 3600;
        seconds += Double.parseDouble(time[1]) * 60;
        seconds += Double.parseDouble(time[2]);
        return seconds;
    }

    /**
     * Ignored so Jackson does not bind a "thinkAnalyticsUseCaseId" key here; the value goes into
     * the extra-property map instead, so it is serialized under the fixed key and overwrites any
     * value read from JSON. Storing null leaves the key present but makes the getter return the
     * platform default.
     */
    @JsonIgnore
    public void setThinkAnalyticsUseCaseId(String useCase) {
        // Recreates the map if it is null; the replacement is an unordered HashMap.
        if (additionalProperties == null) {
            additionalProperties = new HashMap<>();
        }
        additionalProperties.put(THINK_ANALYTICS_KEY_USE_CASE, useCase);
    }


    /**
     * Jackson writes each entry of the returned map as a top-level key beside the named fields;
     * the live map is returned, so a caller that edits it changes what this asset serializes.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * The getters return the stored references directly, so lists obtained here are the asset's
     * own instances and changes made through them change this asset.
     */
    @JsonProperty("airDate")
    public Object getAirDate() {
        return airDate;
    }

    @JsonProperty("assetId")
    public String getAssetId() {
        return assetId;
    }

    @JsonProperty("assetType")
    public String getAssetType() {
        return assetType;
    }

    @JsonProperty("audiences")
    public List<String> getAudiences() {
        return audiences;
    }

    @JsonProperty("brand")
    public String getBrand() {
        return brand;
    }

    @JsonProperty("cast")
    public List<String> getCast() {
        return cast;
    }

    @JsonProperty("childIds")
    public List<String> getChildIds() {
        return childIds;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("directors")
    public List<String> getDirectors() {
        return directors;
    }

    @JsonProperty("displayRuntime")
    public String getDisplayRuntime() {
        return displayRuntime;
    }

    /**
     * Ignored, so the season number never appears in JSON; returns 0 until setEpisodeSeasonNumber
     * is called.
     */
    @JsonIgnore
    public int getEpisodeSeasonNumber() {
        return episodeSeasonNumber;
    }

    @JsonProperty("episodesCount")
    public Integer getEpisodesCount() {
        return episodesCount;
    }

    @JsonProperty("genres")
    public List<String> getGenres() {
        return genres;
    }

    @JsonProperty("humanId")
    public String getHumanId() {
        return humanId;
    }

    @JsonProperty("images")
    public List<OleImage> getImages() {
        return images;
    }

    @JsonProperty("licensingWindowEnd")
    public String getLicensingWindowEnd() {
        return licensingWindowEnd;
    }

    @JsonProperty("licensingWindowStart")
    public String getLicensingWindowStart() {
        return licensingWindowStart;
    }

    @JsonProperty("number")
    public Integer getNumber() {
        return number;
    }

    @JsonProperty("originalCountries")
    public List<String> getOriginalCountries() {
        return originalCountries;
    }

    @JsonProperty("originalLanguages")
    public List<String> getOriginalLanguages() {
        return originalLanguages;
    }

    @JsonProperty("parentId")
    public String getParentId() {
        return parentId;
    }

    @JsonProperty("producers")
    public List<String> getProducers() {
        return producers;
    }

    @JsonProperty("productionYear")
    public Integer getProductionYear() {
        return productionYear;
    }

    @JsonProperty("publishDate")
    public String getPublishDate() {
        return publishDate;
    }

    @JsonProperty("ratingDescriptors")
    public List<Object> getRatingDescriptors() {
        return ratingDescriptors;
    }

    @JsonProperty("ratings")
    public List<String> getRatings() {
        return ratings;
    }

    @JsonProperty("releaseYear")
    public Integer getReleaseYear() {
        return releaseYear;
    }

    @JsonProperty("seasonsCount")
    public Integer getSeasonsCount() {
        return seasonsCount;
    }

    @JsonProperty("serviceType")
    public String getServiceType() {
        return serviceType;
    }

    @JsonProperty("streams")
    public List<Stream> getStreams() {
        return streams;
    }

    @JsonProperty("studio")
    public String getStudio() {
        return studio;
    }

    @JsonProperty("subtitles")
    public List<Object> getSubtitles() {
        return subtitles;
    }

    @JsonProperty("synopsisLong")
    public String getSynopsisLong() {
        return synopsisLong;
    }

    @JsonProperty("synopsisMedium")
    public String getSynopsisMedium() {
        return synopsisMedium;
    }

    @JsonProperty("synopsisShort")
    public String getSynopsisShort() {
        return synopsisShort;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("titleOriginal")
    public String getTitleOriginal() {
        return titleOriginal;
    }

    @JsonProperty("titleShort")
    public String getTitleShort() {
        return titleShort;
    }

    @JsonProperty("writers")
    public List<Object> getWriters() {
        return writers;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Setters store the given value or reference as is, with no validation; null is accepted and
     * clears the field, which NON_NULL then omits on output.
     */
    @JsonProperty("airDate")
    public void setAirDate(Object airDate) {
        this.airDate = airDate;
    }

    @JsonProperty("assetId")
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    @JsonProperty("assetType")
    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    @JsonProperty("audiences")
    public void setAudiences(List<String> audiences) {
        this.audiences = audiences;
    }

    @JsonProperty("brand")
    public void setBrand(String brand) {
        this.brand = brand;
    }

    @JsonProperty("cast")
    public void setCast(List<String> cast) {
        this.cast = cast;
    }

    @JsonProperty("childIds")
    public void setChildIds(List<String> childIds) {
        this.childIds = childIds;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("directors")
    public void setDirectors(List<String> directors) {
        this.directors = directors;
    }

    @JsonProperty("displayRuntime")
    public void setDisplayRuntime(String displayRuntime) {
        this.displayRuntime = displayRuntime;
    }

    /**
     * Kept out of JSON; callers assign the season number after deserialization.
     */
    @JsonIgnore
    public void setEpisodeSeasonNumber(int episodeSeasonNumber) {
        this.episodeSeasonNumber = episodeSeasonNumber;
    }

    @JsonProperty("episodesCount")
    public void setEpisodesCount(Integer episodesCount) {
        this.episodesCount = episodesCount;
    }

    @JsonProperty("genres")
    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    @JsonProperty("humanId")
    public void setHumanId(String humanId) {
        this.humanId = humanId;
    }

    @JsonProperty("images")
    public void setImages(List<OleImage> images) {
        this.images = images;
    }

    @JsonProperty("licensingWindowEnd")
    public void setLicensingWindowEnd(String licensingWindowEnd) {
        this.licensingWindowEnd = licensingWindowEnd;
    }

    @JsonProperty("licensingWindowStart")
    public void setLicensingWindowStart(String licensingWindowStart) {
        this.licensingWindowStart = licensingWindowStart;
    }

    @JsonProperty("number")
    public void setNumber(Integer number) {
        this.number = number;
    }

    @JsonProperty("originalCountries")
    public void setOriginalCountries(List<String> originalCountries) {
        this.originalCountries = originalCountries;
    }

    @JsonProperty("originalLanguages")
    public void setOriginalLanguages(List<String> originalLanguages) {
        this.originalLanguages = originalLanguages;
    }

    @JsonProperty("parentId")
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @JsonProperty("producers")
    public void setProducers(List<String> producers) {
        this.producers = producers;
    }

    @JsonProperty("productionYear")
    public void setProductionYear(Integer productionYear) {
        this.productionYear = productionYear;
    }

    @JsonProperty("publishDate")
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    @JsonProperty("ratingDescriptors")
    public void setRatingDescriptors(List<Object> ratingDescriptors) {
        this.ratingDescriptors = ratingDescriptors;
    }

    @JsonProperty("ratings")
    public void setRatings(List<String> ratings) {
        this.ratings = ratings;
    }

    @JsonProperty("releaseYear")
    public void setReleaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
    }

    @JsonProperty("seasonsCount")
    public void setSeasonsCount(Integer seasonsCount) {
        this.seasonsCount = seasonsCount;
    }

    @JsonProperty("serviceType")
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @JsonProperty("streams")
    public void setStreams(List<Stream> streams) {
        this.streams = streams;
    }

    @JsonProperty("studio")
    public void setStudio(String studio) {
        this.studio = studio;
    }

    @JsonProperty("subtitles")
    public void setSubtitles(List<Object> subtitles) {
        this.subtitles = subtitles;
    }

    @JsonProperty("synopsisLong")
    public void setSynopsisLong(String synopsisLong) {
        this.synopsisLong = synopsisLong;
    }

    @JsonProperty("synopsisMedium")
    public void setSynopsisMedium(String synopsisMedium) {
        this.synopsisMedium = synopsisMedium;
    }

    @JsonProperty("synopsisShort")
    public void setSynopsisShort(String synopsisShort) {
        this.synopsisShort = synopsisShort;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("titleOriginal")
    public void setTitleOriginal(String titleOriginal) {
        this.titleOriginal = titleOriginal;
    }

    @JsonProperty("titleShort")
    public void setTitleShort(String titleShort) {
        this.titleShort = titleShort;
    }

    @JsonProperty("writers")
    public void setWriters(List<Object> writers) {
        this.writers = writers;
    }

}
