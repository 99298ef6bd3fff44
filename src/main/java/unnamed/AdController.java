package unnamed;

/**
 * Ad playback state of the player: the ad configuration the signed playback token names, and
 * whether an ad is playing now.
 */
public class AdController {

    public String adConfigId;
    public boolean adPlaying;
}
