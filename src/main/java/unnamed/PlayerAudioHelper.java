/*
 * Static helper taking a player plus left and right volume values.
 */
package unnamed;

public final class PlayerAudioHelper {

    // No-op.
    public static void setStereoVolume(com.google.android.exoplayer2.z player, float left, float right) {
    }
}
