/*
 * Holds a name, an enabled flag and two nested configuration messages, with one shared default
 * instance registered with LiteMessageBase when the class loads. Each field has a bit in bitField
 * recording whether it was set: 1 for enabled, 2 for the primary config, 4 for the secondary
 * config and 8 for the name.
 */
package unnamed;

public final class PlaybackConfigMessage extends LiteMessageBase implements TargetHolder {
    private Config secondaryConfig;
    private static final PlaybackConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private Metadata primaryConfig;
    private String name = "";
    private boolean enabled;

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        // Codes are shifted by one. Code 1 returns byte 1, 3 the message info built from the
        // default instance, 4 a new empty message, 5 a new Builder and 6 the default instance; 2
        // and any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", ""});
            case 3:
                return new PlaybackConfigMessage();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                break;
        }
        return null;
    }

    static {
        PlaybackConfigMessage defaultInstance = new PlaybackConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(PlaybackConfigMessage.class, defaultInstance);
    }

    public static PlaybackConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PlaybackConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(PlaybackConfigMessage playbackConfig, String name) {
        // Marks the name as set with bit 8 so hasName reports true; assigning the field alone
        // would not do that.
        playbackConfig.bitField |= 8;
        playbackConfig.name = name;
    }

    public final Config getSecondaryConfig() {
        Config secondaryConfig = this.secondaryConfig;
        // An unset nested config reads as that type's default instance, never null.
        return secondaryConfig == null ? Config.getDefaultInstance() : secondaryConfig;
    }

    public final Metadata getPrimaryConfig() {
        Metadata primaryConfig = this.primaryConfig;
        return primaryConfig == null ? Metadata.getDefaultInstance() : primaryConfig;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasSecondaryConfig() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasPrimaryConfig() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField & 1) != 0;
    }
}
