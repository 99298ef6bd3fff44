package unnamed;

import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Default answers of the guide's screens to the lists, maps and recordings that a presenter hands
 * them and that they do not show: they keep nothing.
 */
public final class FragmentCallbacks {

    private FragmentCallbacks() {
    }

    public static void handleList(BaseMvpFragment fragment, List list) {
    }

    public static void handleMap(BaseMvpFragment fragment, HashMap result) {
    }

    public static void handleRecordings(BaseMvpFragment fragment, RecordingListResponse response) {
    }

    public static void handleRecordingsChanged(BaseMvpFragment fragment, List list) {
    }

    public static void handleRecordingsLoaded(BaseMvpFragment fragment, List list) {
    }

    public static void handleRecordingListLoaded(BaseMvpFragment fragment, RecordingListResponse response) {
    }
}
