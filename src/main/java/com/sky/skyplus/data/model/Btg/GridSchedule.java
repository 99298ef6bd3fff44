/*
 * Holds one programme event of a programme-guide grid and exposes it through the EpgEvent
 * interface. Jackson maps its fields from short JSON keys, such as "n" for the title and "ini" and
 * "end" for the start and end times. An event is filled either by the annotated setters during
 * deserialization or by the convenience constructor. The clickable and recorded flags are ignored
 * by Jackson, so only the constructor or setClickable sets them. Keys with no declared field go
 * into an insertion-ordered map that the any-getter writes back out flat. Equality and hashing use
 * the asset id, the first channel id and the start time.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.TimeWindows;
import unnamed.EpgEvent;

/**
 * The Class GridSchedule.
 */
// Event Grid
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GridSchedule implements Serializable, EpgEvent {

    /**
     * The Constant regex.
     */
    @JsonIgnore
    private final static String regex = "^0+(?!$)";

    /**
     * The act.
     */
    @JsonProperty("act")
    private List<String> act = null;

    /**
     * The additional properties.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<>();

    /**
     * The channels.
     */
    @JsonProperty("c")
    private List<GridChannel> channels;

    /**
     * The content id.
     */
    @JsonProperty("ct_i")
    private String contentId;

    /**
     * The description.
     */
    @JsonProperty("d")
    private String description;

    /**
     * The dir.
     */
    @JsonProperty("dir")
    private List<String> dir;

    /**
     * The display subtitle.
     */
    @JsonIgnore
    private String displaySubtitle;

    /**
     * The duration.
     */
    @JsonProperty("dt")
    private String duration;

    /**
     * The end time.
     */
    @JsonProperty("end")
    private Long endTime;

    /**
     * The genres.
     */
    @JsonProperty("g")
    private List<String> genres;

    /**
     * The id.
     */
    @JsonProperty("i")
    private long id;

    /**
     * The images.
     */
    @JsonProperty("im")
    private List<Object> images;

    /**
     * The is clickable.
     */
    @JsonIgnore
    private boolean isClickable;

    /**
     * The is recorded.
     */
    @JsonIgnore
    private boolean isRecorded;

    /**
     * The poster version.
     */
    @JsonProperty("pt")
    private PosterVersion posterVersion;

    /**
     * The rating.
     */
    @JsonProperty("r")
    private String rating;

    /**
     * The rt.
     */
    @JsonProperty("rt")
    private String rt;

    /**
     * The start time.
     */
    @JsonProperty("ini")
    private Long startTime;

    /**
     * The title.
     */
    @JsonProperty("n")
    private String title;

    /*
     * Constructor vacío
     */
    public GridSchedule() {
    }

    /**
     * Builds an event without JSON; the rendition argument is stored as the title, not in rt, and
     * the primitive times are boxed into the Long fields.
     */
    public GridSchedule(long id, long startTime, long endTime, boolean isClickable, String rendition, String subtitle, Object o, boolean isRecorded) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isClickable = isClickable;
        this.isRecorded = isRecorded;
        this.title = rendition;
    }

    /**
     * Checks if is clickable.
     *
     * @return isClickable if is this event clickable
     */
    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Indicates if the event is recorded
     *
     * @return true if the event is recorded
     */
    public boolean isRecorded() {
        return isRecorded;
    }

    @JsonProperty("act")
    public List<String> getAct() {
        return act;
    }

    @JsonProperty("act")
    public void setAct(List<String> value) {
        this.act = value;
    }

    /**
     * Returns the live map itself, so changes made by a caller show up in the next serialization;
     * Jackson writes its entries as top-level keys beside the declared ones.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Derived from the primitive id, so it is never null; an unset id gives "0".
     */
    @Override
    public String getAssetId() {
        return String.valueOf(this.id);
    }

    /**
     * Takes the id of the first channel only and returns null when the list is null or empty;
     * equals and hashCode rely on this value.
     */
    @Override
    public String getChannelId() {
        if ((channels != null) && (!channels.isEmpty())) {
            return channels.get(0).getId();
        }
        return null;
    }


    @JsonProperty("c")
    public List<GridChannel> getChannels() {
        return channels;
    }

    @JsonProperty("c")
    public void setChannels(List<GridChannel> channels) {
        this.channels = channels;
    }

    @JsonProperty("ct_i")
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("ct_i")
    public void setContentId(String value) {
        this.contentId = value;
    }

    @JsonProperty("d")
    public String getDescription() {
        return description;
    }

    @JsonProperty("d")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("dir")
    public List<String> getDir() {
        return dir;
    }

    @JsonProperty("dir")
    public void setDir(List<String> value) {
        this.dir = value;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    @JsonProperty("end")
    public Long getEndTime() {
        return endTime;
    }

    @JsonProperty("end")
    public void setEndTime(Long value) {
        this.endTime = value;
    }

    @JsonProperty("g")
    public List<String> getGenres() {
        return genres;
    }

    @JsonProperty("g")
    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    @JsonProperty("i")
    public long getId() {
        return id;
    }

    /**
     * The Long is auto-unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    @JsonProperty("i")
    public void setId(Long value) {
        this.id = value;
    }

    @JsonProperty("im")
    public List<Object> getImages() {
        return images;
    }

    @JsonProperty("im")
    public void setImages(List<Object> value) {
        this.images = value;
    }

    public void setClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }


    @JsonProperty("pt")
    public PosterVersion getPosterVersion() {
        return posterVersion;
    }

    @JsonProperty("pt")
    public void setPosterVersion(PosterVersion value) {
        this.posterVersion = value;
    }

    @Override
    @JsonProperty("n")
    public String getTitle() {
        return title;
    }

    /**
     * Builds the text on the first call and caches it in displaySubtitle; later changes to genres,
     * rating or duration do not alter a subtitle that has already been built.
     */
    @Override
    public String getSubtitle() {
        if (displaySubtitle == null) {
            // Uses only the first genre; a null or empty list gives an empty part, but the
            // two-space separators below are still added.
            String genre = genres != null && !genres.isEmpty() ? genres.get(0) : "";
            // The rating is wrapped in parentheses, e.g. "B" gives "(B)"; a null rating gives an
            // empty part.
            String qualificationGrid = rating != null ? "(" + rating + ")" : "";
            String durationGrid = duration == null ? "" : duration;
            // The regex removes leading zeros but keeps at least one character, so the length
            // difference is zero or negative; e.g. "0045" becomes "45", giving -2, and
            // substring(2) yields "45", while "000" gives -2 and "0".
            int firstFields = durationGrid.replaceAll(regex, "").length() - durationGrid.length();
            String durationTrimmed = durationGrid.substring(Math.abs(firstFields));

            // Example: genres ["Drama"], rating "B" and duration "0045" give "Drama  (B)  45";
            // with every source null the result is four spaces.
            displaySubtitle = genre + "  " + qualificationGrid + "  " + durationTrimmed;
        }

        return displaySubtitle;
    }

    @JsonProperty("r")
    public String getRating() {
        return rating;
    }

    @JsonProperty("r")
    public void setRating(String value) {
        this.rating = value;
    }

    @JsonProperty("rt")
    public String getRendition() {
        return rt;
    }


    @JsonProperty("rt")
    public void setRendition(String v) {
        rt = v;
    }

    @Override
    @JsonProperty("ini")
    public Long getStartTime() {
        return startTime;
    }

    @JsonProperty("ini")
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Delegates to TimeWindows, passing this event.
     */
    @Override
    public boolean isLast() {
        return TimeWindows.hasStarted(this);
    }

    /**
     * Delegates to TimeWindows, passing this event.
     */
    @Override
    public boolean isNowPlayingForEPG() {
        return TimeWindows.isWithinWindow(this);
    }

    @JsonProperty("n")
    public void settitle(String title) {
        this.title = title;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Uses the same three values as equals, combined with the usual 31 multiplier, so equal events
     * hash alike; the asset id is never null, so its branch always hashes.
     */
    @Override
    public int hashCode() {
        int result = getAssetId() != null ? getAssetId().hashCode() : 0;
        result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
        result = 31 * result + (getStartTime() != null ? getStartTime().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The exact-class check means a subclass instance, or another EpgEvent type, never equals
        // a GridSchedule.
        if (obj == null || getClass() != obj.getClass())
            return false;
        EpgEvent event = (EpgEvent) obj;

        // Events are equal when asset id, first channel id and start time all match. An event with
        // no channel id or no start time equals only itself.
        return getAssetId().equals(event.getAssetId())
                && (getChannelId() != null && getChannelId().equals(event.getChannelId()))
                && (getStartTime() != null && getStartTime().equals(event.getStartTime()));
    }

    /**
     * The Class PosterVersion.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public class PosterVersion implements Serializable {

        /**
         * The landscape clean v.
         */
        @JsonProperty("LC")
        private String landscapeCleanV;

        /**
         * The landscape v.
         */
        @JsonProperty("L")
        private String landscapeV;

        /**
         * The portrait clean v.
         */
        @JsonProperty("PC")
        private String portraitCleanV;

        /**
         * The portrait v.
         */
        @JsonProperty("P")
        private String portraitV;

        /**
         * The additional properties.
         */
        @JsonIgnore
        private Map<String, Object> additionalProperties = new LinkedHashMap<>();

        /**
         * Keeps poster keys other than L, LC, P and PC, in arrival order, and writes them back out
         * as top-level keys.
         */
        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        /**
         * Gets the l.
         *
         * @return the l
         */
        @JsonProperty("L")
        public String getL() {
            return landscapeV;
        }

        /**
         * Sets the l.
         *
         * @param value the new l
         */
        @JsonProperty("L")
        public void setL(String value) {
            this.landscapeV = value;
        }

        /**
         * Gets the LC.
         *
         * @return the LC
         */
        @JsonProperty("LC")
        public String getLC() {
            return landscapeCleanV;
        }

        /**
         * Sets the LC.
         *
         * @param value the new lc
         */
        @JsonProperty("LC")
        public void setLC(String value) {
            this.landscapeCleanV = value;
        }

        /**
         * Gets the p.
         *
         * @return the p
         */
        @JsonProperty("P")
        public String getP() {
            return portraitV;
        }

        /**
         * Sets the p.
         *
         * @param value the new p
         */
        @JsonProperty("P")
        public void setP(String value) {
            this.portraitV = value;
        }

        /**
         * Gets the PC.
         *
         * @return the PC
         */
        @JsonProperty("PC")
        public String getPC() {
            return portraitCleanV;
        }

        /**
         * Sets the PC.
         *
         * @param value the new pc
         */
        @JsonProperty("PC")
        public void setPC(String value) {
            this.portraitCleanV = value;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

    }
}
