/*
 * Each device operation builds a request with request(); send() then shows the loading state and
 * starts it with an Answer. Answer hides the loading state and passes a successful response to its
 * one view callback, or an error to onError. Nothing reaches the view once it is detached. Delete
 * and rename only report that they finished; they do not reload the list.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Brightcove.UserDevice;

import java.util.Collections;
import java.util.List;

/**
 * The devices registered to a user of the playback service's account: list, rename, delete.
 */
public class AdminDevicesPresenter extends BasePresenter<AdminDevicesPresenter.AdminDevicesView> {

    /**
     * For account "a" and user "u" this is PlaybackApi.HOST followed by
     * accounts/a/users/u/devices; delete and rename add "/" and the device id.
     */
    public static String devicesUrl(String account, String userId) {
        return PlaybackApi.HOST + "accounts/" + account + "/users/" + userId + "/devices";
    }

    /**
     * A shown page asks for its list (onDevicesRefresh).
     */
    @Override
    public void start() {
        if (isViewAttached()) {
            getView().onDevicesRefresh();
        }
    }

    public void loadUserDevices(String account, String userId) {
        // The TypeReference keeps the element type, so the JSON array is read as a list of
        // UserDevice.
        send(request("GET", devicesUrl(account, userId), null).setResponseType(new TypeReference<List<UserDevice>>() {
        }), new Answer() {
            @Override
            @SuppressWarnings("unchecked")
            void onAnswer(AdminDevicesView view, Object response) {
                view.onUserDevicesLoaded((List<UserDevice>) response);
            }
        });
    }

    public void deleteUserDevice(String account, String userId, String deviceId) {
        send(request("DELETE", devicesUrl(account, userId) + "/" + deviceId, null).setResponseClass(String.class), new Answer() {
            @Override
            void onAnswer(AdminDevicesView view, Object response) {
                view.onDeviceDeleted();
            }
        });
    }

    public void updateUserDevice(String account, String userId, String deviceId, String name) {
        // The rename sends a JSON object whose only field is name.
        send(request("PATCH", devicesUrl(account, userId) + "/" + deviceId, Collections.singletonMap("name", name)).setResponseClass(String.class), new Answer() {
            @Override
            void onAnswer(AdminDevicesView view, Object response) {
                view.onDeviceUpdated();
            }
        });
    }

    /**
     * Shared by all three operations: it sets the token header provider and a String error type,
     * and callers add the response type.
     */
    private static BaseRequest.RequestTask.Builder request(String method, String url, Object body) {
        return new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl(method, url)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(body)
                .setErrorClass(String.class);
    }

    /**
     * Loading turns on only when a view is attached, but the request starts either way, and its
     * Answer checks again when the reply arrives.
     */
    private void send(BaseRequest.RequestTask.Builder request, Answer answer) {
        if (isViewAttached()) {
            getView().setLoading(true);
        }
        BaseRequest.startTask(request, answer);
    }

    /**
     * Inner and non-static, so it reaches this presenter's isViewAttached and getView when the
     * request answers.
     */
    private abstract class Answer implements BaseRequest.ResponseCallback {
        abstract void onAnswer(AdminDevicesView view, Object response);

        @Override
        public void onSuccess(Object response, long taskId) {
            if (isViewAttached()) {
                getView().setLoading(false);
                onAnswer(getView(), response);
            }
        }

        @Override
        public void onFailure(Object response, Throwable e, long taskId) {
            if (isViewAttached()) {
                getView().setLoading(false);
                getView().onError(e);
            }
        }

        @Override
        public void onAuthError(Object response, Throwable e, long taskId) {
            onFailure(response, e, taskId);
        }
    }

    public interface AdminDevicesView extends MvpView {
        void onUserDevicesLoaded(List<UserDevice> devices);

        void onDeviceDeleted();

        void onDeviceUpdated();

        void onDeviceActionStarted(View deviceAnchor, ProgressBar progressBar, Object device);

        void setLoading(boolean visible);

        void onError(Throwable throwable);

        void onDevicesRefresh();
    }
}
