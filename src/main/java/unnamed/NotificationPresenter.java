package unnamed;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.notifications.Notification;
import com.sky.skyplus.data.model.notifications.ParametersLOGS;
import com.sky.skyplus.data.repository.NotificationsRepository;

import java.util.List;

/**
 * Presenter of the notifications inbox: it asks the notification service for the account's
 * notifications of its country, keeps them in the NotificationStore and shows them; markAsOpened
 * tells the service that the account has read one.
 */
public class NotificationPresenter extends BasePresenter<NotificationPresenter.NotificationsView>
        implements BaseRequest.ResponseCallback {

    public interface NotificationsView extends MvpView, NotificationClickListener {
        void showNotifications(List<Notification> notifications);

        void onLoadingState(boolean loading);
    }

    /**
     * Without refresh, the notifications the store holds are shown when it has any.
     */
    public void loadNotifications(boolean refresh) {
        List<Notification> stored = NotificationStore.getInstance().getNotifications();
        if (!refresh && !stored.isEmpty()) {
            getView().showNotifications(stored);
            return;
        }
        getView().onLoadingState(true);
        NotificationsRepository.fetchNotifications(GigyaProfileManager.getLocalityCode(), this);
    }

    public void markAsOpened(Notification notification) {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        NotificationsRepository.postLog(new ParametersLOGS(String.valueOf(notification.getIdNotification()), "android",
                BTGApp.getContext().getString(R.string.version_code), null,
                user != null && user.getData() != null ? user.getData().getSkyAccountId() : null), null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response, long taskId) {
        NotificationStore.getInstance().setNotifications((List<Notification>) response);
        onFailure(response, null, taskId);
    }

    /**
     * Shows what the store holds: the fresh list, or after a failure the last one.
     */
    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (!isViewAttached()) {
            return;
        }
        getView().onLoadingState(false);
        getView().showNotifications(NotificationStore.getInstance().getNotifications());
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        onFailure(response, e, taskId);
    }
}
