/*
 * Models one catalogue item decoded from JSON by Jackson and adds derived checks that are kept out
 * of JSON. Typed fields cover the known keys. Unknown keys, plus a use-case id the app stores
 * itself, live in one side map that the any-getter writes back out as top-level properties. The
 * timing checks all read the first entry of the first Flight: isLiveNow is the base, isNotifiable
 * and isPlayable call it, and isFavoriteAble builds on isNotifiable and isLiveNow. Callers set
 * mediaEntitlement directly; JSON never fills it.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sky.skyplus.data.model.Toolbox.url.Entitlement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils;
import unnamed.AppUtils;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Content implements Serializable {

    @JsonProperty("audioOnly")
    private Boolean audioOnly;
    @JsonProperty("catchUpHours")
    private Long catchUpHours;
    /**
     * Collections start null, not empty, so a key missing from the JSON stays null and NON_NULL
     * leaves it out when written.
     */
    @JsonProperty("channels")
    private List<Channel> channels = null;
    @JsonProperty("clip")
    private Boolean clip;
    @JsonProperty("contentType")
    private String contentType;
    @JsonProperty("description")
    private String description;
    @JsonProperty("duration")
    private Double duration;
    @JsonProperty("entitlementTypes")
    private List<String> entitlementTypes = null;
    /**
     * Primitive int: a missing key reads as 0. Because it can never be null, it is always written
     * out, unlike the boxed fields.
     */
    @JsonProperty("episode")
    private int episode;
    @JsonProperty("externalId")
    private String externalId;
    @JsonProperty("flights")
    private List<Flight> flights = null;
    @JsonProperty("genres")
    private List<String> genres = null;
    @JsonProperty("hasCatchUp")
    private Boolean hasCatchUp;
    @JsonProperty("hd")
    private Boolean hd;
    @JsonProperty("id")
    private String id;
    @JsonProperty("images")
    private List<Image> images = null;
    @JsonProperty("live")
    private Boolean live;
    @JsonProperty("networks")
    private List<Network> networks = null;
    @JsonProperty("participants")
    private Participants participants;
    @JsonProperty("payPerView")
    private Boolean payPerView;
    @JsonProperty("ratings")
    private List<String> ratings = null;
    @JsonProperty("release")
    private Long release;
    @JsonProperty("season")
    private int season;
    @JsonProperty("seasons")
    private List<Integer> seasons = null;
    @JsonProperty("serie")
    private Serie serie = null;
    @JsonProperty("shortId")
    private String shortId;
    @JsonProperty("sport")
    private Sport sport = null;
    @JsonProperty("title")
    private String title;
    @JsonProperty("urn")
    private String urn;

    @JsonIgnore
    private Entitlement mediaEntitlement = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * Not bound from or written to JSON; it defaults to false and changes only by direct
     * assignment.
     */
    @JsonIgnore
    public boolean isOffPlatform;

    @JsonIgnore
    public boolean is4K() {
        return false;
    }

    @JsonIgnore
    public boolean hasDolby() {
        return false;
    }

    /**
     * True only when a serie object is present and the content type is EPISODE in any letter case.
     * A null contentType gives false because equalsIgnoreCase(null) is false.
     */
    @JsonIgnore
    public boolean isSeriesEpisode() {
        return getSerie() != null
                && "EPISODE".equalsIgnoreCase(getContentType());
    }

    @JsonIgnore
    public boolean isShareable() {
        return false;
    }

    /**
     * Returns true only for items that are neither notifiable nor live now, for example a non-live
     * item whose first start DateUtils.isFuture does not report as ahead. Both branches reach
     * isLiveNow, directly or through isNotifiable, so both share its flight precondition.
     */
    @JsonIgnore
    public boolean isFavoriteAble() {
        if (isNotifiable())
            return false;
        return !isLiveNow();
    }

    @JsonIgnore
    public boolean isLiveNow() {
        String start = getFlights().get(0).getFlights().get(0).getStart();
        String end = getFlights().get(0).getFlights().get(0).getEnd();

        // First case: live must be TRUE, with a null Boolean counting as not live, and both bounds
        // must exist; DateUtils.isNowBetween then decides.
        if ((getLive() != null && getLive() && start != null && end != null)
                && DateUtils.isNowBetween(start, end))
            return true;

        // open-ended live flight: only the start is known
        return (getLive() != null && getLive() && start != null
                && end == null)
                && DateUtils.isPast(start);
    }

    /**
     * A null start returns false before isLiveNow is called. An item that is live now is never
     * notifiable, and otherwise DateUtils.isFuture(start) decides. The method has the same
     * first-flight precondition as isLiveNow.
     */
    @JsonIgnore
    public boolean isNotifiable() {
        String start = getFlights().get(0).getFlights().get(0).getStart();

        if (start == null)
            return false;

        if (isLiveNow())
            return false;

        return DateUtils.isFuture(start);
    }

    /**
     * Live items are playable at once. Any other item is playable unless DateUtils.isFuture
     * reports its first start as ahead. Unlike isNotifiable, this method does not null-check
     * start, so a null start goes straight to DateUtils.isFuture.
     */
    @JsonIgnore
    public boolean isPlayable() {
        String start = getFlights().get(0).getFlights().get(0).getStart();

        if (isLiveNow())
            return true;
        return !DateUtils.isFuture(start);
    }

    /**
     * Returns the String stored under TA_USE_KEY_KEY when there is one. A missing, null or
     * non-String value falls back to "SKM/ATV" when AppUtils.isTelevision() is true, else
     * "SKM/AND". Example: after setThinkAnalyticsUseCaseId(null) the key holds null, instanceof
     * fails, and the default is returned.
     */
    @JsonIgnore
    public String getThinkAnalyticsUseCaseId() {
        if (additionalProperties != null && additionalProperties.get("TA_USE_KEY_KEY") instanceof String)
            return (String) additionalProperties.get("TA_USE_KEY_KEY");

        return AppUtils.isTelevision() ? "SKM/ATV" : "SKM/AND";
    }

    /**
     * Stores the id in the same side map as unknown JSON keys. The any-getter therefore writes it
     * out as a top-level TA_USE_KEY_KEY property, and the any-setter reads it back on the next
     * decode. The map is recreated first if it is null.
     */
    @JsonIgnore
    public void setThinkAnalyticsUseCaseId(String value) {
        if (additionalProperties == null)
            additionalProperties = new HashMap<>();
        additionalProperties.put("TA_USE_KEY_KEY", value);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("audioOnly")
    public Boolean getAudioOnly() {
        return audioOnly;
    }

    @JsonProperty("catchUpHours")
    public Long getCatchUpHours() {
        return catchUpHours;
    }

    @JsonProperty("channels")
    public List<Channel> getChannels() {
        return channels;
    }

    @JsonProperty("clip")
    public Boolean getClip() {
        return clip;
    }

    @JsonProperty("contentType")
    public String getContentType() {
        return contentType;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("duration")
    public Double getDuration() {
        return duration;
    }

    @JsonProperty("entitlementTypes")
    public List<String> getEntitlementTypes() {
        return entitlementTypes;
    }

    @JsonProperty("episode")
    public int getEpisode() {
        return episode;
    }

    @JsonProperty("externalId")
    public String getExternalId() {
        return externalId;
    }

    @JsonProperty("flights")
    public List<Flight> getFlights() {
        return flights;
    }

    @JsonProperty("genres")
    public List<String> getGenres() {
        return genres;
    }

    @JsonProperty("hasCatchUp")
    public Boolean getHasCatchUp() {
        return hasCatchUp;
    }

    @JsonProperty("hd")
    public Boolean getHd() {
        return hd;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("images")
    public List<Image> getImages() {
        return images;
    }

    @JsonProperty("live")
    public Boolean getLive() {
        return live;
    }

    public Entitlement getMediaEntitlement() {
        return mediaEntitlement;
    }

    @JsonProperty("networks")
    public List<Network> getNetworks() {
        return networks;
    }

    @JsonProperty("participants")
    public Participants getParticipants() {
        return participants;
    }

    @JsonProperty("payPerView")
    public Boolean getPayPerView() {
        return payPerView;
    }

    @JsonProperty("ratings")
    public List<String> getRatings() {
        return ratings;
    }

    @JsonProperty("release")
    public Long getRelease() {
        return release;
    }

    @JsonProperty("season")
    public int getSeason() {
        return season;
    }

    @JsonProperty("seasons")
    public List<Integer> getSeasons() {
        return seasons;
    }

    @JsonProperty("serie")
    public Serie getSerie() {
        return serie;
    }

    @JsonProperty("shortId")
    public String getShortId() {
        return shortId;
    }

    @JsonProperty("sport")
    public Sport getSport() {
        return sport;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("urn")
    public String getUrn() {
        return urn;
    }

    /**
     * Any JSON key with no matching field arrives here. A later key of the same name overwrites an
     * earlier one, and that includes TA_USE_KEY_KEY.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("audioOnly")
    public void setAudioOnly(Boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    @JsonProperty("catchUpHours")
    public void setCatchUpHours(Long catchUpHours) {
        this.catchUpHours = catchUpHours;
    }

    @JsonProperty("channels")
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @JsonProperty("clip")
    public void setClip(Boolean clip) {
        this.clip = clip;
    }

    @JsonProperty("contentType")
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("duration")
    public void setDuration(Double duration) {
        this.duration = duration;
    }

    @JsonProperty("entitlementTypes")
    public void setEntitlementTypes(List<String> entitlementTypes) {
        this.entitlementTypes = entitlementTypes;
    }

    @JsonProperty("episode")
    public void setEpisode(int episode) {
        this.episode = episode;
    }

    @JsonProperty("externalId")
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * The timing checks index into this list, so replacing it with null or an empty list makes
     * them throw.
     */
    @JsonProperty("flights")
    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    @JsonProperty("genres")
    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    @JsonProperty("hasCatchUp")
    public void setHasCatchUp(Boolean hasCatchUp) {
        this.hasCatchUp = hasCatchUp;
    }

    @JsonProperty("hd")
    public void setHd(Boolean hd) {
        this.hd = hd;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("images")
    public void setImages(List<Image> images) {
        this.images = images;
    }

    @JsonProperty("live")
    public void setLive(Boolean live) {
        this.live = live;
    }

    public void setMediaEntitlement(Entitlement entitlement) {
        this.mediaEntitlement = entitlement;
    }

    @JsonProperty("networks")
    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    @JsonProperty("participants")
    public void setParticipants(Participants participants) {
        this.participants = participants;
    }

    @JsonProperty("payPerView")
    public void setPayPerView(Boolean payPerView) {
        this.payPerView = payPerView;
    }

    @JsonProperty("ratings")
    public void setRatings(List<String> ratings) {
        this.ratings = ratings;
    }

    @JsonProperty("release")
    public void setRelease(Long release) {
        this.release = release;
    }

    @JsonProperty("season")
    public void setSeason(int season) {
        this.season = season;
    }

    @JsonProperty("seasons")
    public void setSeasons(List<Integer> seasons) {
        this.seasons = seasons;
    }

    @JsonProperty("serie")
    public void setSerie(Serie serie) {
        this.serie = serie;
    }

    @JsonProperty("shortId")
    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    @JsonProperty("sport")
    public void setSport(Sport sport) {
        this.sport = sport;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("urn")
    public void setUrn(String urn) {
        this.urn = urn;
    }

}
