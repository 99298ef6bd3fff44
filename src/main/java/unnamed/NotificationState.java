package unnamed;

/**
 * The state of a reminder (ElementData.state holds its ordinal): NEW until its alarm has gone off.
 */
public enum NotificationState {
    NEW,
    NOTIFIED
}
