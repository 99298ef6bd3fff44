/*
 * Models one catalog asset bound by Jackson. Each JSON key maps to a field through its annotated
 * getter and setter, keys with no field land in additionalProperties and are written back out, and
 * null fields are left out on output. The derived checks combine the name prefix, the type, the
 * live start and end times in metadata (judged by DateUtils), the custom metadata key/value
 * entries and the feature flags. Equality and hash code rest on id alone, so id must be set before
 * either is used. The recommendation use case id is kept in the extra-properties map, so it is
 * written alongside the bound fields.
 */
package com.sky.skyplus.data.model.Ooyala.asset;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sky.skyplus.data.model.Ooyala.collection.CustomMetadatum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.ImageOrientation;
import unnamed.AppUtils;
import unnamed.FeatureFlags;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Asset implements Serializable
{

    /**
     * Suffix that isBundesligaMatch tests for, ignoring case, and that getAcontecimiento(true)
     * strips.
     */
    public static final String BUNDESLIGA_SUFFIX = "_itv";

    @JsonProperty("children")
    private List<Child> children;
    @JsonProperty("channels")
    private List<Channels> channels;
    @JsonProperty("collections")
    private List<Collections> collections;
    @JsonProperty("description")
    private String description;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("href")
    private String href;
    @JsonProperty("id")
    private String id;
    @JsonProperty("metadata")
    private Metadata metadata;
    @JsonProperty("name")
    private String name;
    @JsonProperty("offers")
    private List<Offer> offers;
    @JsonProperty("parents")
    private List<Parent> parents;
    @JsonProperty("playhead_seconds")
    private Long playhead_seconds;
    @JsonProperty("renditions")
    private List<Rendition> renditions;
    @JsonProperty("transcoded_duration")
    private Object transcodedDuration;
    @JsonProperty("type")
    private String type;
    @JsonProperty("duration")
    private Long duration;
    @JsonProperty("images")
    private List<Image> images = null;

    @JsonProperty("labels")
    private List<Label> labels = null;
    /**
     * Catch-all for JSON keys without a field. setAdditionalProperty fills it,
     * getAdditionalProperties writes it back, and it also carries the recommendation use case id.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Not read from or written to JSON; starts as unknown until assigned.
     */
    @JsonIgnore
    public ImageOrientation imageType = ImageOrientation.unknown;

    /**
     * Fallback use case ids returned by getThinkAnalyticsUseCaseId when none is stored: this one
     * on television devices, the next one otherwise.
     */
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_TV = "SKM/ATV";
    public static final String THINK_ANALYTICS_USE_CASE_DEFAULT_AND = "SKM/AND";
    /**
     * Key under which the use case id sits in additionalProperties; because that map is the
     * any-getter, the entry is serialized as an extra property with this name.
     */
    public static final String THINK_ANALYTICS_KEY_USE_CASE = "TA_USE_KEY_KEY";
    /**
     * Use case ids that can be stored on an asset with setThinkAnalyticsUseCaseId.
     */
    public static final String THINK_ANALYTICS_USE_CASE_HERO = "RECS/HERO";
    public static final String THINK_ANALYTICS_USE_CASE_RFY = "RECS/RFY";
    public static final String THINK_ANALYTICS_USE_CASE_DONT_MISS = "RECS/DONT_MISS";
    public static final String THINK_ANALYTICS_USE_CASE_SEARCH = "RECS/SEARCH";
    public static final String THINK_ANALYTICS_USE_CASE_MLT = "RECS/MLT";
    public static final String THINK_ANALYTICS_USE_CASE_CAMPAIGNS = "RECS/CAMPAIGNS";
    public static final String THINK_ANALYTICS_USE_CASE_EPISODE_INFO = "RECS/EPISODE_INFO";

    @JsonProperty("images")
    public List<Image> getImages()
    {
        return images;
    }

    @JsonProperty("images")
    public void setImages(List<Image> images)
    {
        this.images = images;
    }

    @JsonProperty("offers")
    public List<Offer> getOffers()
    {
        return offers;
    }

    @JsonProperty("offers")
    public void setOffers(List<Offer> offers)
    {
        this.offers = offers;
    }

    @JsonProperty("labels")
    public List<Label> getLabels()
    {
        return labels;
    }

    @JsonProperty("labels")
    public void setLabels(List<Label> labels)
    {
        this.labels = labels;
    }

    /**
     * Runtime-only flag, excluded from JSON.
     */
    @JsonIgnore
    public boolean isOffPlatform;

    @JsonProperty("duration")
    public Long getDuration()
    {
        return duration;
    }

    @JsonProperty("duration")
    public void setDuration(Long duration)
    {
        this.duration = duration;
    }

    @JsonProperty("renditions")
    public List<Rendition> getRenditions()
    {
        return renditions;
    }

    @JsonProperty("renditions")
    public void setRenditions(List<Rendition> renditions)
    {
        this.renditions = renditions;
    }

    @JsonProperty("children")
    public List<Child> getChildren()
    {
        return children;
    }

    @JsonProperty("children")
    public void setChildren(List<Child> children)
    {
        this.children = children;
    }

    @JsonProperty("name")
    public String getName()
    {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name)
    {
        this.name = name;
    }

    @JsonProperty("parents")
    public List<Parent> getParents()
    {
        return parents;
    }

    @JsonProperty("parents")
    public void setParents(List<Parent> parents)
    {
        this.parents = parents;
    }

    @JsonProperty("metadata")
    public Metadata getMetadata()
    {
        return metadata;
    }

    @JsonProperty("metadata")
    public void setMetadata(Metadata metadata)
    {
        this.metadata = metadata;
    }

    @JsonProperty("id")
    public String getId()
    {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Decides in order. An EXT prefix (any case) or a Series/Serie/Season type means not playable.
     * Missing metadata or a missing live start or end time means playable. An upcoming start means
     * not playable, and a running live window means playable. Once the window has ended,
     * SKYL-prefixed names defer to isRecordable and all others are playable. Example: "SKYL123"
     * whose window ended yesterday, with a first channel that is not excluded, gives true. The
     * name must be non-null.
     */
    @JsonIgnore
    public boolean isPlayable()
    {
        /* External assets, series and seasons are not playable */
        if (getName().toUpperCase().startsWith("EXT"))
        {
            return false;
        }
        if ("Series".equalsIgnoreCase(type) || "Serie".equalsIgnoreCase(type) || "Season".equalsIgnoreCase(type))
        {
            return false;
        }
        String startTimeStr = null;
        String endTimeStr = null;
        Metadata metadata = getMetadata();

        if (metadata != null)
        {
            startTimeStr = getMetadata().getLiveStartTime();
            endTimeStr = getMetadata().getLiveEndTime();
        }

        /* If the program doesn't have start or end time, then play it */
        if (startTimeStr == null || endTimeStr == null)
        {
            return true;
        }

        /* If a serie will start in the future, we cannot play it */
        if (DateUtils.isUpcoming(startTimeStr))
        {
            return false;
        }

        /* When the program is live, then play it */
        if (DateUtils.isLiveBetween(startTimeStr, endTimeStr))
        {
            return true;
        }

        /* When it already ended but it is recordable, play it */
        if (getName().startsWith("SKYL"))
        {
            return isRecordable();
        }

        return true;
    }

    /**
     * Only the first channel is tested. The result is true only when the name lacks an EXT prefix,
     * at least one channel exists, the excluded-id list is present and the first channel's id is
     * not in it. Example: channels ["A"] with excluded ["B"] gives true, and with excluded ["A"]
     * gives false. The name must be non-null.
     */
    @JsonIgnore
    public boolean isRecordable()
    {
        if (getName().toUpperCase().startsWith("EXT"))
        {
            return false;
        }
        // The get(0) below needs at least one channel.
        if (getChannels() == null || getChannels().isEmpty())
        {
            return false;
        }

        // With no exclusion list, nothing is recordable.
        if (FeatureFlags.getExcludedChannelIds() != null)
        {
            String channelId = getChannels().get(0).getId();

            for (String excludedChannelId : FeatureFlags.getExcludedChannelIds())
            {
                if (excludedChannelId != null && excludedChannelId.equals(channelId))
                {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Dereferences type and name without checks, so both must be set; an asset without metadata
     * is not live. The live check runs even when the type alone would decide the result.
     */
    @JsonIgnore
    public boolean isFavoriteAble()
    {
        boolean isLive = getMetadata() != null && DateUtils.isLiveBetween(getMetadata().getLiveStartTime(), getMetadata().getLiveEndTime());

        return !(getType().equalsIgnoreCase("Program") || getType().equalsIgnoreCase("Match") || getName().startsWith("cons3skyln") ||
                isLive || getName().toUpperCase().startsWith("EXT"));
    }

    @JsonIgnore
    public boolean isShareable()
    {
        // Sharing is disabled for every asset
        getName().toUpperCase().startsWith("EXT");
        return false;
    }

    @JsonProperty("transcoded_duration")
    public Object getTranscodedDuration()
    {
        return transcodedDuration;
    }

    @JsonProperty("transcoded_duration")
    public void setTranscodedDuration(Object transcodedDuration)
    {
        this.transcodedDuration = transcodedDuration;
    }

    @JsonProperty("type")
    public String getType()
    {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type)
    {
        this.type = type;
    }

    @JsonProperty("href")
    public String getHref()
    {
        return href;
    }

    @JsonProperty("href")
    public void setHref(String href)
    {
        this.href = href;
    }

    @JsonProperty("description")
    public String getDescription()
    {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description)
    {
        this.description = description;
    }

    @JsonProperty("playhead_seconds")
    public Long getPlayhead_seconds()
    {
        return playhead_seconds;
    }

    @JsonProperty("playhead_seconds")
    public void setPlayhead_seconds(Long playhead_seconds)
    {
        this.playhead_seconds = playhead_seconds;
    }

    /**
     * Runtime-only, excluded from JSON; starts false.
     */
    @JsonIgnore
    public boolean isAssetFromEditorialRow = false;
    /**
     * Set on a channel while the favourite channels are chosen.
     */
    public boolean isFavorite = false;

    @JsonProperty("display_name")
    public String getDisplayName()
    {
        return displayName;
    }

    @JsonProperty("display_name")
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Null-safe. True only for a name starting with "cons3skyln" (case-sensitive) that has at
     * least one channel; isFavoriteAble rejects the same prefix.
     */
    @JsonIgnore
    public boolean isEPGAsset()
    {
        return (getName() != null && getName().startsWith("cons3skyln") && getChannels() != null && !getChannels().isEmpty());
    }

    @JsonProperty("collections")
    public List<Collections> getCollections()
    {
        return collections;
    }

    @JsonProperty("collections")
    public void setCollections(List<Collections> collections)
    {
        this.collections = collections;

    }

    @JsonProperty("channels")
    public List<Channels> getChannels()
    {
        return channels;
    }

    @JsonProperty("channels")
    public void setChannels(List<Channels> channels)
    {
        this.channels = channels;
    }

    /**
     * Returns false whatever the asset holds.
     */
    @JsonIgnore
    public boolean hasDolby()
    {
        return false;
    }

    /**
     * True when any custom metadata entry has key "resolution" and value "4k", both compared
     * ignoring case; each entry must be non-null.
     */
    @JsonIgnore
    public boolean is4K()
    {
        if (metadata == null || metadata.getCustomMetadata() == null)
        {
            return false;
        }
        for (CustomMetadatum metadatum : metadata.getCustomMetadata())
        {
            if ("resolution".equalsIgnoreCase(metadatum.getCustomKey()))
            {
                if ("4k".equalsIgnoreCase(metadatum.getCustomValue()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the other lookups, metadata and its custom metadata list must be non-null here. The
     * loop does not stop at a match, so with several "category" entries the last one wins; with
     * none the result is null.
     */
    @JsonIgnore
    public String getChannelCategoryCustomMetadata()
    {
        String category = null;
        for (CustomMetadatum metadatum : getMetadata().getCustomMetadata())
        {
            if ("category".equalsIgnoreCase(metadatum.getCustomKey()))
            {
                category = metadatum.getCustomValue();
            }
        }
        return category;
    }

    /**
     * Returns the map itself, not a copy, so changes made through it alter what is serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this for each JSON key without a matching property; a repeated key overwrites
     * the earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

    /**
     * Only the first "poster" entry with a non-null key and value is consulted, and its
     * lower-cased value must contain "lc". Example: "L1_LC" becomes "l1_lc", giving true, while
     * "L1" gives false. Entries with a null key or value are skipped rather than failing.
     */
    @JsonIgnore
    public boolean containsLandscapeImageClean()
    {
        if (metadata == null || metadata.getCustomMetadata() == null)
        {
            return false;
        }
        for (CustomMetadatum metadatum : metadata.getCustomMetadata())
        {
            if (metadatum == null || metadatum.getCustomKey() == null || metadatum.getCustomValue() == null)
            {
                continue;
            }
            if (metadatum.getCustomKey().equalsIgnoreCase("poster"))
            {
                return metadatum.getCustomValue().toLowerCase().contains("lc");
            }
        }
        return false;
    }

    /**
     * Same rule as the landscape variant but looking for "pc": "P2_PC" gives true, "P2" gives
     * false.
     */
    @JsonIgnore
    public boolean containsPortraitImageClean()
    {
        if (metadata == null || metadata.getCustomMetadata() == null)
        {
            return false;
        }
        for (CustomMetadatum metadatum : metadata.getCustomMetadata())
        {
            if (metadatum == null || metadatum.getCustomKey() == null || metadatum.getCustomValue() == null)
            {
                continue;
            }
            if (metadatum.getCustomKey().equalsIgnoreCase("poster"))
            {
                return metadatum.getCustomValue().toLowerCase().contains("pc");
            }
        }
        return false;
    }

    /**
     * The first usable "poster" value decides. It is true when an L of either case is followed by
     * at least one digit anywhere, e.g. "P2_L10" matches "L10". The pattern is compiled on every
     * call.
     */
    @JsonIgnore
    public boolean containsLandscapeImageMain()
    {
        if (metadata == null || metadata.getCustomMetadata() == null)
        {
            return false;
        }
        for (CustomMetadatum metadatum : metadata.getCustomMetadata())
        {
            if (metadatum == null || metadatum.getCustomKey() == null || metadatum.getCustomValue() == null)
            {
                continue;
            }
            if (metadatum.getCustomKey().equalsIgnoreCase("poster"))
            {
                Pattern pattern = Pattern.compile("[lL]\\d+");
                return pattern.matcher(metadatum.getCustomValue()).find();
            }
        }
        return false;
    }

    /**
     * Same rule with P: "P2_L10" matches "P2" and gives true, while "LC_L1" gives false.
     */
    @JsonIgnore
    public boolean containsPortraitImageMain()
    {
        if (metadata == null || metadata.getCustomMetadata() == null)
        {
            return false;
        }
        for (CustomMetadatum metadatum : metadata.getCustomMetadata())
        {
            if (metadatum == null || metadatum.getCustomKey() == null || metadatum.getCustomValue() == null)
            {
                continue;
            }
            if (metadatum.getCustomKey().equalsIgnoreCase("poster"))
            {
                Pattern pattern = Pattern.compile("[pP]\\d+");
                return pattern.matcher(metadatum.getCustomValue()).find();
            }
        }
        return false;
    }

    /**
     * Equal when the same instance or when ids match, consistent with hashCode. The other asset's
     * id is dereferenced, so it must be non-null unless obj is this very object.
     */
    @Override
    public boolean equals(Object obj)
    {
        return (obj instanceof Asset) && (obj == this || (((Asset) obj).getId().equals(this.getId())));
    }

    /**
     * Every label and its name must be non-null; matching ignores case and removes every match,
     * not just the first.
     */
    @JsonIgnore
    public void removeWhereNameIs(List<Label> labelList, String nameToCompare)
    {
        List<Integer> indexesToRemove = new ArrayList<Integer>();
        for (int i = 0; i < labelList.size() ; i++)
        {
            if (labelList.get(i).getName().equalsIgnoreCase(nameToCompare))
            {
                indexesToRemove.add(i);
            }
        }
        // Remove from the end so the remaining indexes stay valid
        for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
            // intValue() selects List.remove(int) by position. Passing the Integer would call
            // remove(Object) and look for an equal element instead.
            labelList.remove(indexesToRemove.get(i).intValue());
        }
    }

    /**
     * When the IN_LIVE_SECTION feature JSON exists, returns a copy of labels without those whose
     * name matches, ignoring case, an entry of its "add_assets_with_label" array; labels must then
     * be non-null. Example: [Multiroom, HD] with ["multiroom"] gives [HD]. Without the feature it
     * returns the labels list itself, possibly null.
     */
    @JsonIgnore
    public List<Label> getLabelsToShow() {
        JSONObject ftObj = FeatureFlags.getJsonFeature(FeatureFlags.Feature.IN_LIVE_SECTION);

        if (ftObj != null) {
            // Copy so the removals leave the asset's own labels untouched.
            List<Label> labelsWithoutMultiroom = new ArrayList<>(getLabels());
            JSONArray labelsToAddInSummary = ftObj.optJSONArray("add_assets_with_label");
            if (labelsToAddInSummary != null) {
                for (int i = 0; i < labelsToAddInSummary.length(); i++) {
                    String labelName = labelsToAddInSummary.optString(i);
                    if (labelName != null) {
                        // removeIf exists only from API level 24 (N); older devices use the
                        // index-based helper, with the same result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            labelsWithoutMultiroom.removeIf(label -> label.getName().equalsIgnoreCase(labelName));
                        } else {
                            removeWhereNameIs(labelsWithoutMultiroom, labelName);
                        }
                    }
                }
            }

            return labelsWithoutMultiroom;
        }

        return getLabels();
    }

    /**
     * No metadata means not live; otherwise DateUtils judges the start and end times.
     */
    @JsonIgnore
    public boolean isLiveNow()
    {
        if (getMetadata() != null)
        {
            return DateUtils.isLiveBetween(getMetadata().getLiveStartTime(), getMetadata().getLiveEndTime());
        }
        return false;
    }

    /**
     * Metadata must be non-null. A missing start time gives false; otherwise the result is true
     * only while the start is still upcoming.
     */
    @JsonIgnore
    public boolean isNotifiable()
    {
        String startTimeStr = getMetadata().getLiveStartTime();
        if (startTimeStr == null)
        {
            return false;
        }
        return DateUtils.isUpcoming(startTimeStr);
    }

    /**
     * Takes the last space-separated word of an Etapa value containing "jornada" (any case) and
     * returns it when it is a number, optionally signed or with a decimal part. Example: "Jornada
     * 12" gives "12"; "Jornada" alone has one segment and gives null; "Jornada doce" gives null.
     */
    @JsonIgnore
    public String getMatchDay()
    {
        String round = getEtapa();
        if (round != null && round.toLowerCase().contains("jornada"))
        {
            String[] segments = round.split(" ");
            if (segments != null && segments.length >= 2)
            {
                String suspectMatchDay = segments[segments.length - 1];

                Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
                if (pattern.matcher(suspectMatchDay).matches())
                {
                    return suspectMatchDay;
                }
            }
        }
        return null;
    }

    /**
     * The first custom metadata entry keyed "Etapa" (any case) wins, and its value may itself be
     * null.
     */
    @JsonIgnore
    public String getEtapa()
    {
        if (getMetadata() != null && getMetadata().getCustomMetadata() != null)
        {
            for (CustomMetadatum customMetadatum : getMetadata().getCustomMetadata())
            {
                if ("Etapa".equalsIgnoreCase(customMetadatum.getCustomKey()))
                {
                    return customMetadatum.getCustomValue();
                }
            }
        }
        return null;
    }

    /**
     * The first "Acontecimiento" entry (any case) decides. With withoutSuffix, every occurrence of
     * "_itv" in exactly that case is removed. Example: "DFL_itv" gives "DFL".
     */
    @JsonIgnore
    public String getAcontecimiento(boolean withoutSuffix)
    {
        if (getMetadata() != null && getMetadata().getCustomMetadata() != null)
        {
            for (CustomMetadatum customMetadatum : getMetadata().getCustomMetadata())
            {
                if ("Acontecimiento".equalsIgnoreCase(customMetadatum.getCustomKey()))
                {
                    String rawValue = customMetadatum.getCustomValue();
                    if (withoutSuffix && rawValue != null)
                    {
                        return rawValue.replaceAll(BUNDESLIGA_SUFFIX, "");
                    }
                    return rawValue;
                }
            }
        }
        return null;
    }

    /**
     * Case-insensitive end check, so "Match_ITV" gives true.
     */
    @JsonIgnore
    public boolean isBundesligaMatch()
    {
        String acontecimientoValue = getAcontecimiento(false);
        return acontecimientoValue != null && acontecimientoValue.toLowerCase().endsWith(BUNDESLIGA_SUFFIX);
    }

    /**
     * True only for type EPISODE (any case) with at least one parent of type Season (any case);
     * null parents give false.
     */
    @JsonIgnore
    public boolean isSeriesEpisode()
    {
        if ("EPISODE".equalsIgnoreCase(getType()) && getParents() != null)
        {
            for (Parent parent: getParents())
            {
                if ("Season".equalsIgnoreCase(parent.getType()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stored in additionalProperties, so the id is serialized with the other extra keys; the map
     * is recreated if it is null. A null argument stores null, which the getter treats as absent.
     */
    @JsonIgnore
    public void setThinkAnalyticsUseCaseId(String thinkAnalyticsUseCaseId)
    {
        if (additionalProperties == null)
        {
            additionalProperties = new HashMap<>();
        }
        additionalProperties.put(THINK_ANALYTICS_KEY_USE_CASE, thinkAnalyticsUseCaseId);
    }

    /**
     * Returns the stored id when it is a String. Missing, null or non-String values fall back to
     * the television or the non-television default, chosen by AppUtils.isTelevision().
     */
    @JsonIgnore
    public String getThinkAnalyticsUseCaseId()
    {
        if (additionalProperties != null && additionalProperties.get(THINK_ANALYTICS_KEY_USE_CASE) instanceof String)
        {
            return ((String) additionalProperties.get(THINK_ANALYTICS_KEY_USE_CASE));
        }
        else
        {
            return AppUtils.isTelevision() ? THINK_ANALYTICS_USE_CASE_DEFAULT_TV : THINK_ANALYTICS_USE_CASE_DEFAULT_AND;
        }
    }

    /**
     * Hashes by id alone to match equals, so id must be non-null.
     */
    @Override
    public int hashCode()
    {
        return id.hashCode();
    }
}
