package unnamed;

/**
 * Which cloud DVR recordings a list shows: those already recorded, those still to be recorded
 * (upcoming or on air now), or every one.
 */
public enum RecordingFilter {
    RECORDED,
    NEXT_TO_RECORD,
    NONE
}
