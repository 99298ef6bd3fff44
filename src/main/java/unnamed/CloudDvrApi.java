/*
 * Builds the cloud DVR requests that list, create and delete recordings. Each method starts a task
 * with TokenManager's headers, returns its task id and leaves the answer to the caller's callback.
 * Listing and deleting add the current profile's id as a query parameter; creating does not.
 */
package unnamed;

import com.sky.skyplus.data.model.CloudDVR.BodyDeleteRecordings;
import com.sky.skyplus.data.model.CloudDVR.BodyPostRecording;
import com.sky.skyplus.data.model.CloudDVR.PostRecordingErrorResponse;
import com.sky.skyplus.data.model.CloudDVR.RecordingListErrorResponse;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;

/**
 * The cloud DVR of the current profile: its recordings (with the quota), a new recording, and the
 * deletion of recordings.
 */
public class CloudDvrApi extends BaseRequest {

    public static final String URL = "https://clouddvr.streaming.example/api/recordings";

    /**
     * Without a current profile, the query is sent as "?profile=" with an empty id.
     */
    private static String profileId() {
        return GigyaProfileManager.getCurrentProfile() != null ? GigyaProfileManager.getCurrentProfile().getId() : "";
    }

    public static long getRecordings(ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", URL + "?profile=" + profileId())
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(RecordingListResponse.class)
                .setErrorClass(RecordingListErrorResponse.class), callback);
    }

    /**
     * Create and delete keep their success bodies as raw strings and parse errors as
     * PostRecordingErrorResponse; listing parses errors as RecordingListErrorResponse.
     */
    public static long postRecording(BodyPostRecording body, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", URL)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(body)
                .setResponseClass(String.class)
                .setErrorClass(PostRecordingErrorResponse.class), callback);
    }

    public static long deleteRecordings(BodyDeleteRecordings body, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("DELETE", URL + "?profile=" + profileId())
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(body)
                .setResponseClass(String.class)
                .setErrorClass(PostRecordingErrorResponse.class), callback);
    }
}
