/*
 * Builds a readable label for an ExoPlayer track Format from localized string resources.
 * getTrackName classifies the format, then joins the parts that apply. Type 2 uses role flags,
 * resolution and bitrate; type 1 uses language or fallback label, channel layout and bitrate; any
 * other type uses only the language or fallback label. Every part helper returns "" rather than
 * null when data is missing, and joinNonEmpty drops empty parts, so a format with no usable data
 * ends up as the unknown-track string.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.R;

import java.util.Locale;

public class TrackLabelFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        this.resources = Preconditions2.checkNotNull(resources);
    }

    @Override
    public String getTrackName(Format format) {
        String trackName;
        // Type 2 formats are described by dimensions and type 1 formats by channels, following the
        // classification in getTrackType.
        int trackType = getTrackType(format);
        if (trackType == 2) {
            trackName = joinNonEmpty(getRoleFlagLabels(format), getResolutionLabel(format), getBitrateLabel(format));
        } else if (trackType == 1) {
            trackName = joinNonEmpty(getBaseLabel(format), getChannelLabel(format), getBitrateLabel(format));
        } else {
            trackName = getBaseLabel(format);
        }
        // An empty join, for example from an unclassified format with no language, role flags or
        // label, becomes the unknown-track string.
        return trackName.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : trackName;
    }

    /**
     * Tries the sample MIME type first, then the codecs string, then which fields are present. A
     * set width or height gives 2, a set channel count or sample rate gives 1, and none of these
     * gives -1. For example, unknown MIME and codecs with width 1280 and height -1 gives 2.
     */
    public static int getTrackType(Format format) {
        int trackType = TrackTypes.getTrackType(format.sampleMimeType);
        if (trackType != -1) {
            return trackType;
        }
        if (TrackTypes.getVideoMediaMimeType(format.codecs) != null) {
            return 2;
        }
        if (TrackTypes.getAudioMediaMimeType(format.codecs) != null) {
            return 1;
        }
        if (format.width == -1 && format.height == -1) {
            return (format.channelCount == -1 && format.sampleRate == -1) ? -1 : 1;
        }
        return 2;
    }

    public final String getBitrateLabel(Format format) {
        int bitrate = format.bitrate;
        if (bitrate == -1) {
            return "";
        }
        // Shows bits per second as megabits: a bitrate of 2500000 is passed as 2.5 to the bitrate
        // format string.
        return this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(((float) bitrate) / 1000000.0f));
    }

    public final String getBaseLabel(Format format) {
        String label = joinNonEmpty(getLanguageLabel(format), getRoleFlagLabels(format));
        // Falls back to Format.label only when neither the language nor the role flags give any
        // text.
        return TextUtils.isEmpty(label) ? getFallbackLabel(format) : label;
    }

    public final String getLanguageLabel(Format format) {
        String language = format.language;
        if (TextUtils.isEmpty(language) || "".equals(language)) {
            return "";
        }
        // Locale.forLanguageTag needs API 21, so older devices build the locale from the raw
        // language string.
        Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        Locale displayLocale = Util.getDefaultDisplayLocale();
        String languageName = languageLocale.getDisplayName(displayLocale);
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }
        try {
            // Upper-cases the first code point, not the first char, in the display locale, so a
            // surrogate pair stays whole; a name like "español" becomes "Español". If the offset
            // fails, the catch returns the name unchanged.
            int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
            String capitalizedFirstCodePoint = languageName.substring(0, firstCodePointLen).toUpperCase(displayLocale);
            String restOfLanguageName = languageName.substring(firstCodePointLen);
            return restOfLanguageName.length() != 0 ? capitalizedFirstCodePoint.concat(restOfLanguageName) : new String(capitalizedFirstCodePoint);
        } catch (IndexOutOfBoundsException e) {
            return languageName;
        }
    }

    public final String getFallbackLabel(Format format) {
        String fallback = format.label;
        return TextUtils.isEmpty(fallback) ? "" : fallback;
    }

    public final String getChannelLabel(Format format) {
        int channels = format.channelCount;
        if (channels != -1) {
            // Counts below 1 give "". Six and 7 map to the 5.1 label and 8 to the 7.1 label. Three
            // to 5, or more than 8, map to the generic surround label.
            if (channels < 1) {
                return "";
            }
            switch (channels) {
                case 1:
                    return this.resources.getString(R.string.exo_track_mono);
                case 2:
                    return this.resources.getString(R.string.exo_track_stereo);
                case 3:
                case 4:
                case 5:
                    return this.resources.getString(R.string.exo_track_surround);
                case 6:
                case 7:
                    return this.resources.getString(R.string.exo_track_surround_5_point_1);
                case 8:
                    return this.resources.getString(R.string.exo_track_surround_7_point_1);
                default:
                    return this.resources.getString(R.string.exo_track_surround);
            }
        } else {
            return "";
        }
    }

    public final String getResolutionLabel(Format format) {
        // Both dimensions are required; if either is missing the result is "".
        return (format.width == -1 || format.height == -1) ? "" : this.resources.getString(R.string.exo_track_resolution, format.width, format.height);
    }

    public final String getRoleFlagLabels(Format format) {
        int roleFlag = format.roleFlags;
        String roleFlagLabels = "";
        // Each set role bit appends its label in a fixed order; for example, bits 2 and 8 give the
        // alternate label then the commentary label, joined by the list format. The last check
        // adds closed captions when any bit of mask 1088 is set.
        if ((roleFlag & 2) != 0) {
            roleFlagLabels = this.resources.getString(R.string.exo_track_role_alternate);
        }
        if ((format.roleFlags & 4) != 0) {
            roleFlagLabels = joinNonEmpty(roleFlagLabels, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            roleFlagLabels = joinNonEmpty(roleFlagLabels, this.resources.getString(R.string.exo_track_role_commentary));
        }
        return (format.roleFlags & 1088) != 0 ? joinNonEmpty(roleFlagLabels, this.resources.getString(R.string.exo_track_role_closed_captions)) : roleFlagLabels;
    }

    /**
     * Folds left through the exo_item_list format. For example, ("a", "", "b") skips the empty
     * item and returns that format applied to "a" and "b", and a further item would wrap that
     * result again. Items must be non-null because length() is called on each.
     */
    public final String joinNonEmpty(String... items) {
        String itemsJoined = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(itemsJoined)) {
                    itemsJoined = item;
                } else {
                    itemsJoined = this.resources.getString(R.string.exo_item_list, itemsJoined, item);
                }
            }
        }
        return itemsJoined;
    }
}
