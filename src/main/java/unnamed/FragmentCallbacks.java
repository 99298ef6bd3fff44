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

    public static void handleList(BaseAssetFragment fragment, List list) {
    }

    public static void handleMap(BaseAssetFragment fragment, HashMap result) {
    }

    public static void handleRecordings(BaseAssetFragment fragment, RecordingListResponse response) {
    }

    public static void handleRecordingsChanged(BaseAssetFragment fragment, List list) {
    }

    public static void handleRecordingsLoaded(BaseAssetFragment fragment, List list) {
    }

    public static void handleRecordingListLoaded(BaseAssetFragment fragment, RecordingListResponse response) {
    }
}
