package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A collection of track selection overrides, keyed by the track group they apply to.
 */
public final class TrackSelectionOverrides implements com.google.android.exoplayer2.f {

  /** Builder for {@link TrackSelectionOverrides} instances. */
  public static final class Builder {

    public final HashMap<me3, TrackSelectionOverride> overrides;

    /** Creates a builder with no initial overrides. */
    public Builder() {
      overrides = new HashMap<>();
    }

    /**
     * The map is copied, so edits through the builder never change the source map.
     */
    public Builder(Map<me3, TrackSelectionOverride> overrides) {
      this.overrides = new HashMap<>(overrides);
    }

    /**
     * Adds an override for its track group. If a mapping is already present for that track group
     * it will be replaced with the new {@code override}.
     *
     * @param override The {@code TrackSelectionOverride} to add.
     * @return This builder.
     */
    public Builder addOverride(TrackSelectionOverride override) {
      overrides.put(override.trackGroup, override);
      return this;
    }

    /**
     * Sets an override for its track group. Overrides of the same track type are removed first.
     *
     * @param override The {@code TrackSelectionOverride} to set.
     * @return This builder.
     */
    public Builder setOverride(TrackSelectionOverride override) {
      // Clear existing overrides of the same type.
      clearOverridesOfType(override.getType());
      overrides.put(override.trackGroup, override);
      return this;
    }

    /**
     * Clears all overrides of the specified track type.
     *
     * @param trackType The track type.
     * @return This builder.
     */
    public Builder clearOverridesOfType(int trackType) {
      // Removing through the iterator avoids a ConcurrentModificationException while walking the
      // values.
      Iterator<TrackSelectionOverride> iterator = overrides.values().iterator();
      while (iterator.hasNext()) {
        TrackSelectionOverride trackSelectionOverride = iterator.next();
        if (trackSelectionOverride.getType() == trackType) {
          iterator.remove();
        }
      }
      return this;
    }

    /** Builds the {@link TrackSelectionOverrides} instance. */
    public TrackSelectionOverrides build() {
      return new TrackSelectionOverrides(overrides);
    }
  }

  /** A track selection override for a track group. */
  public static final class TrackSelectionOverride implements com.google.android.exoplayer2.f {

    /** The track group to which this override applies. */
    public final me3 trackGroup;
    /**
     * The indices of {@linkplain #trackGroup the tracks in the group} used as part of the override.
     */
    public final gd1<Integer> trackIndices;

    /**
     * Creates an instance that overrides all tracks in the provided {@code trackGroup} to be part of
     * the override.
     */
    public TrackSelectionOverride(me3 trackGroup) {
      this.trackGroup = trackGroup;
      gd1.a_2<Integer> trackIndices = new gd1.a_2<>();
      // Covers indices 0 to trackGroup.o - 1. A group with o equal to 0 gets an empty index list.
      for (int i = 0; i < trackGroup.o; i++) {
        trackIndices.a(i);
      }
      this.trackIndices = trackIndices.h();
    }

    /**
     * Creates an instance for the provided {@code trackGroup} and {@code trackIndices}.
     *
     * @throws IndexOutOfBoundsException if an index lies outside the track group.
     */
    public TrackSelectionOverride(me3 trackGroup, List<Integer> trackIndices) {
      // An empty list is accepted without a bounds check. Otherwise every index must lie in [0,
      // trackGroup.o). With o = 3, [0, 2] passes and [3] throws.
      if (!trackIndices.isEmpty()
          && (Collections.min(trackIndices) < 0
              || Collections.max(trackIndices) >= trackGroup.o)) {
        throw new IndexOutOfBoundsException();
      }
      this.trackGroup = trackGroup;
      this.trackIndices = gd1.s(trackIndices);
    }

    /** Returns the track type of this override, derived from the first format's MIME type. */
    public int getType() {
      return gv1.l(trackGroup.d(0).z);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      TrackSelectionOverride other = (TrackSelectionOverride) obj;
      // Two overrides are equal only when both the group and the index list in the same order
      // match. hashCode combines the same two fields to stay consistent with this.
      return trackGroup.equals(other.trackGroup) && trackIndices.equals(other.trackIndices);
    }

    @Override
    public int hashCode() {
      int result = trackGroup.hashCode();
      result = result + 31 * trackIndices.hashCode();
      return result;
    }

    public static final com.google.android.exoplayer2.f.a_2<TrackSelectionOverride> CREATOR =
        bundle -> TrackSelectionOverride.fromBundle(bundle);

    @Override
    public Bundle a() {
      Bundle bundle = new Bundle();
      bundle.putBundle(keyForField(0), trackGroup.a());
      bundle.putIntArray(keyForField(1), zf1.l(trackIndices));
      return bundle;
    }

    public static TrackSelectionOverride fromBundle(Bundle bundle) {
      Bundle trackGroupBundle = bundle.getBundle(keyForField(0));
      z9.e(trackGroupBundle);
      me3 trackGroup = me3.s.a(trackGroupBundle);
      // An absent index array is read back as an override of every track in the group. An empty
      // array instead gives an empty index list.
      int[] tracks = bundle.getIntArray(keyForField(1));
      return tracks == null
          ? new TrackSelectionOverride(trackGroup)
          : new TrackSelectionOverride(trackGroup, zf1.c(tracks));
    }

    /**
     * Keys are field numbers written in base 36, so 0 becomes "0" and 1 becomes "1". Changing them
     * would break bundles written earlier.
     */
    public static String keyForField(int field) {
      return Integer.toString(field, Character.MAX_RADIX);
    }

  }

  /** Empty track selection overrides. */
  public static final TrackSelectionOverrides EMPTY =
      new TrackSelectionOverrides(id1.k());

  public final id1<me3, TrackSelectionOverride> overrides;

  /**
   * The map is handed to id1.d, and overrides keeps what that call returns.
   */
  public TrackSelectionOverrides(Map<me3, TrackSelectionOverride> trackSelectionOverrides) {
    this.overrides = id1.d(trackSelectionOverrides);
  }

  /** Returns a new {@link Builder} initialized with the current {@link TrackSelectionOverride}s. */
  public Builder buildUpon() {
    return new Builder(overrides);
  }

  /**
   * Returns the {@link TrackSelectionOverride} for the provided track group, or {@code null}
   * if no override exists.
   */
  public TrackSelectionOverride getOverride(me3 trackGroup) {
    return overrides.get(trackGroup);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackSelectionOverrides other = (TrackSelectionOverrides) obj;
    return overrides.equals(other.overrides);
  }

  @Override
  public int hashCode() {
    return overrides.hashCode();
  }

  public static final com.google.android.exoplayer2.f.a_2<TrackSelectionOverrides> CREATOR =
      bundle -> TrackSelectionOverrides.fromBundle(bundle);

  @Override
  public Bundle a() {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(
        keyForField(0), wn.g(overrides.values()));
    return bundle;
  }

  /**
   * Each bundled override is rebuilt through TrackSelectionOverride.CREATOR and then keyed again
   * by its own track group.
   */
  public static TrackSelectionOverrides fromBundle(Bundle bundle) {
    List<Bundle> trackSelectionOverrideBundles =
        bundle.getParcelableArrayList(keyForField(0));
    List<TrackSelectionOverride> trackSelectionOverrides =
        wn.c(TrackSelectionOverride.CREATOR, trackSelectionOverrideBundles, gd1.w());
    id1.a_2<me3, TrackSelectionOverride> overridesMapBuilder =
        new id1.a_2<>();
    for (int i = 0; i < trackSelectionOverrides.size(); i++) {
      TrackSelectionOverride trackSelectionOverride = trackSelectionOverrides.get(i);
      overridesMapBuilder.d(trackSelectionOverride.trackGroup, trackSelectionOverride);
    }
    return new TrackSelectionOverrides(overridesMapBuilder.b());
  }

  public static String keyForField(int field) {
    return Integer.toString(field, Character.MAX_RADIX);
  }
}
