package unnamed;

import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;

/**
 * Hands content results on to a callback; an empty answer arrives as an empty ResponseContent,
 * so callers can read its contents without a null check on the response.
 */
public class CallbackAdapter implements BaseRequest.ResponseCallback {

    public final BaseRequest.ResponseCallback callback;

    public CallbackAdapter(BaseRequest.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response, long taskId) {
        if (callback != null) {
            callback.onSuccess(response != null ? response : new ResponseContent(), taskId);
        }
    }

    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (callback != null) {
            callback.onFailure(response, e, taskId);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        if (callback != null) {
            callback.onAuthError(response, e, taskId);
        }
    }
}
