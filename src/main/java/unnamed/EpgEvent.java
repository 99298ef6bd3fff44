package unnamed;

/**
 * One programme of the guide: its times in epoch milliseconds, the texts its cell shows and the
 * asset and channel it belongs to.
 */
public interface EpgEvent {
    Long getStartTime();

    Long getEndTime();

    String getTitle();

    String getSubtitle();

    String getAssetId();

    String getChannelId();

    /**
     * True once the programme has started.
     */
    boolean isLast();

    /**
     * True while the programme is on air; the guide marks its cell.
     */
    boolean isNowPlayingForEPG();
}
