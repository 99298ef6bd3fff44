/*
 * Fetches the account's channel lock list with an authenticated GET and passes the result to a
 * single Listener method. The callback turns success, failure and auth error into that one call,
 * so the listener only has to tell a parsed response from null.
 */
package unnamed;

import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;

/**
 * Loads which channels the account has locked and hands the answer to a listener.
 */
public class ChannelsLockLoader extends BaseRequest {

    public interface Listener {
        void onChannelsLockReceived(ChannelsLockResponse response);
    }

    /**
     * The listener gets the answer, or null when the request fails.
     */
    public static long load(final Listener listener) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                // A success body of an unexpected type also becomes null, so the listener cannot
                // tell it apart from a failure.
                listener.onChannelsLockReceived(response instanceof ChannelsLockResponse ? (ChannelsLockResponse) response : null);
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                listener.onChannelsLockReceived(null);
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                listener.onChannelsLockReceived(null);
            }
        };
        // Returns startTask's task id; error bodies are read as plain strings.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", "https://clouddvr.streaming.example/api/channels/lock")
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(ChannelsLockResponse.class)
                .setErrorClass(String.class), callback);
    }
}
