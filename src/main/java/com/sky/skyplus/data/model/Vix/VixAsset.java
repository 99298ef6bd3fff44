/*
 * Models one program asset read from and written to JSON by Jackson, with people, images, genres
 * and other metadata as fields. Beyond plain accessors, it derives two name lists from people and
 * caches each one on its first call. It also keeps a use-case id inside the additional-properties
 * map under a fixed key, so that id is written out with the other unknown properties and can be
 * read back from JSON. Without a stored id, getThinkAnalyticsUseCaseId returns a platform default
 * chosen through AppUtils.isTelevision().
 */
package com.sky.skyplus.data.model.Vix;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class VixAsset implements Serializable
{
    /**
     * Possible use-case ids. The two SKM values below are the only ones this class returns on its
     * own, as fallbacks.
     */
    public static final String THINK_ANALYTICS_USE_CASE_HERO = "RECS/HERO";
    public static final String THINK_ANALYTICS_USE_CASE_MLT = "RECS/MLT";
    public static final String THINK_ANALYTICS_USE_CASE_SEARCH = "RECS/SEARCH";
    public static final String THINK_ANALYTICS_USE_CASE_RFY = "RECS/RFY";
    public static final String THINK_ANALYTICS_USE_CASE_DONT_MISS = "RECS/DONT_MISS";
    public static final String THINK_ANALYTICS_USE_CASE_EPISODE_INFO = "RECS/EPISODE_INFO";
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_AND = "SKM/AND";
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_TV = "SKM/ATV";
    /**
     * Map key for the use-case id in additionalProperties. Because that map is the any-getter, the
     * key and value appear as a top-level property in written JSON, and a JSON property with this
     * name is picked up on reading.
     */
    public static final String THINK_ANALYTICS_KEY_USE_CASE = "TA_USE_KEY_KEY";

    @JsonProperty("ageRating")
    private String ageRating;

    @JsonProperty("assets")
    private List<VixImage> assets;

    @JsonProperty("audioLanguage")
    private String audioLanguage;
    
    /**
     * Not bound to JSON; it is filled only by getCast from people.
     */
    @JsonIgnore
    private List<String> cast;

    @JsonProperty("description")
    private String description;

    @JsonIgnore
    private List<String> director;
    @JsonProperty("duration")
    private Integer duration;
    @JsonProperty("format")
    private String format;
    @JsonProperty("genres")
    private List<String> genres;
    /**
     * The Java property id is read and written in JSON under the name programId.
     */
    @JsonProperty("programId")
    private String id;
    /**
     * Public and ignored by Jackson. It is never set in this class, so it stays false unless other
     * code assigns it.
     */
    @JsonIgnore
    public boolean isOffPlatform;
    @JsonProperty("network")
    private String network;
    @JsonProperty("people")
    private List<Person> people;
    @JsonProperty("programType")
    private String programType;
    @JsonProperty("releaseYear")
    private Integer releaseYear;
    /**
     * Typed Object, so the runtime value is whatever Jackson builds, by default a Map for a JSON
     * object; callers must check the type before casting.
     */
    @JsonProperty("serieInfo")
    private Object serieInfo;
    @JsonProperty("sportInfo")
    private Object sportInfo;
    @JsonProperty("title")
    private String title;

    @JsonProperty("vov")
    private Map<String, String> vov;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Lazily built from the people with the "actor" role
    @JsonIgnore
    public List<String> getCast()
    {
        // Builds the list only when nothing is cached and people exist. If people is null the
        // method returns null, and once built, the same list object is returned on every later
        // call.
        if (cast == null && getPeople() != null)
        {
            cast = new ArrayList<>();
            for (Person person : getPeople())
            {
                // The constant is the receiver, so a person with a null role is skipped rather
                // than throwing. Case is ignored: for roles actor, director and ACTOR, the cast
                // gets two names.
                if ("actor".equalsIgnoreCase(person.getRole()))
                {
                    cast.add(person.getName());
                }
            }

            return cast;
        }
        else
        {
            return cast;
        }
    }

    // Lazily built from the people with the "director" role
    @JsonIgnore
    public List<String> getDirectors()
    {
        // Uses the same caching as getCast but its own field, so building one list does not build
        // the other. An empty people list caches an empty list.
        if (director == null && getPeople() != null)
        {
            director = new ArrayList<>();
            for (Person person : getPeople())
            {
                if ("director".equalsIgnoreCase(person.getRole()))
                {
                    director.add(person.getName());
                }
            }

            return director;
        }
        else
        {
            return director;
        }
    }

    // Falls back to the TV or Android default when no use case id was stored
    @JsonIgnore
    public String getThinkAnalyticsUseCaseId()
    {
        // instanceof is false for a missing key, a null value or a non-String value, so all three
        // fall through to the defaults. For example, a stored "RECS/MLT" is returned as is, while
        // a stored number gives the default.
        if (additionalProperties != null && additionalProperties.get(THINK_ANALYTICS_KEY_USE_CASE) instanceof String)
        {
            return (String) additionalProperties.get(THINK_ANALYTICS_KEY_USE_CASE);
        }
        else
        {
            // Checked on every call, not cached, so the default follows whatever
            // AppUtils.isTelevision() reports at that moment.
            if (AppUtils.isTelevision())
            {
                return THINK_ANALYTICS_USE_CASE_DEFAULT_TV;
            }
            return THINK_ANALYTICS_USE_CASE_DEFAULT_AND;
        }
    }

    @JsonIgnore
    public void setThinkAnalyticsUseCaseId(String useCaseId)
    {
        // Guards against a null map so the put below cannot throw.
        if (additionalProperties == null)
        {
            additionalProperties = new HashMap<>();
        }

        // A later call replaces the earlier id. Passing null stores a null value, which
        // getThinkAnalyticsUseCaseId treats as missing and answers with the default.
        additionalProperties.put(THINK_ANALYTICS_KEY_USE_CASE, useCaseId);
    }
	 /**
	  * Returns the live map, including any use-case id entry, so callers see it and can change it
	  * directly.
	  */
	 @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getAgeRating() {
        return ageRating;
    }

    public List<VixImage> getAssets() {
        return assets;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public List<Person> getPeople() {
        return people;
    }

   
    public String getProgramType() {
        return programType;
    }

    

    public Integer getReleaseYear() {
        return releaseYear;
    }

  

    public Object getSerieInfo() {
        return serieInfo;
    }

    
    public Object getSportInfo() {
        return sportInfo;
    }

    
    public String getTitle() {
        return title;
    }

   
    public Map<String, String> getVov() {
        return vov;
    }

    /**
     * Jackson routes every unknown JSON property here, including one named by
     * THINK_ANALYTICS_KEY_USE_CASE, which then becomes the stored use-case id.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

   
    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    
    public void setAssets(List<VixImage> assets) {
        this.assets = assets;
    }

 
    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

   

    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

   
    public void setFormat(String format) {
        this.format = format;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

   
    /**
     * Sets the value that is written to JSON as programId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Replacing people does not clear cast or director lists already built from the previous
     * people.
     */
    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }


    
    public void setReleaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
    }

    
    public void setSerieInfo(Object serieInfo) {
        this.serieInfo = serieInfo;
    }

    

    public void setSportInfo(Object sportInfo) {
        this.sportInfo = sportInfo;
    }

  
    public void setTitle(String title) {
        this.title = title;
    }

    
    public void setVov(Map<String, String> vov) {
        this.vov = vov;
    }

}
