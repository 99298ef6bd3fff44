/*
 * Shows one notification's title, description and large image, and marks it opened the first time
 * it is displayed. The notification comes straight from newInstance or, when the fragment is
 * recreated and the field is empty, from its arguments in onCreate. showNotification runs on every
 * onResume, so the views are refilled whenever the fragment returns to the foreground.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.notifications.Notification;
import unnamed.BaseFragment;
import unnamed.ImageLoader;
import unnamed.NotificationPresenter;
import unnamed.NotificationStore;

public class NotificationDetailFragment extends BaseFragment {

    @BindView(R.id.notification_img)
    ImageView notificationImage;

    @BindView(R.id.tv_title_notification)
    TextView notificationTitle;

    @BindView(R.id.tv_descripcion_notification)
    TextView notificationDescription;

    public Notification notification;

    public static NotificationDetailFragment newInstance(Notification mNotification) {
        Bundle args = new Bundle();
        // A null notification is left out of the arguments, so onCreate finds nothing and the
        // screen shows empty views.
        if (mNotification != null) {
            args.putSerializable("EXTRA_ELEMENT", mNotification);
        }
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        fragment.setArguments(args);
        // Also set directly; a recreated instance starts with this field null and reads the
        // arguments instead.
        fragment.notification = mNotification;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_notification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void showNotification() {
        if (notification == null) {
            notificationTitle.setText(null);
            notificationDescription.setText(null);
            notificationImage.setImageDrawable(null);
        } else {
            notificationTitle.setText(notification.getTitle());
            notificationDescription.setText(notification.getDescription());
            // Cleared first so that a missing or empty image URL leaves no earlier picture behind;
            // the placeholder shows while a URL loads.
            notificationImage.setImageDrawable(null);
            if (notification.getImageL() != null && !notification.getImageL().isEmpty()) {
                ImageLoader.loadUrlSimple(notification.getImageL(), notificationImage,
                        R.drawable.btg_placeholder_l_560);
            }

            // Mark notification as opened
            if (!notification.getOpen()) {
                // The getOpen check stops later resumes from marking it again. setOpen runs before
                // the store update, so the store receives the opened copy.
                NotificationPresenter presenter = new NotificationPresenter();
                presenter.markAsOpened(notification);
                notification.setOpen(true);

                NotificationStore.getInstance().update(notification);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (notification == null && getArguments() != null) {
            notification = (Notification) getArguments().getSerializable("EXTRA_ELEMENT");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showNotification();
    }
}
