/*
 * Shows the inbox notifications in rows of the notification layout. Each bind reads the list the
 * adapter was given, so refresh redraws every row after that list has changed in place. A
 * notification counts as unread unless its open flag is exactly TRUE; an unread one gets a bold
 * title and a visible marker. A tap calls the listener with the notification bound to that row.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.notifications.Notification;

import java.util.List;

/**
 * The inbox rows: a notification's title (bold and marked while unread) and its text; a tap on a
 * row goes to the listener.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show only once refresh or
     * another notify call redraws the rows.
     */
    public final List<Notification> notifications;
    public final NotificationClickListener listener;

    public NotificationsAdapter(List<Notification> notifications, NotificationClickListener listener) {
        this.notifications = notifications;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        // A null flag counts as unread just like false does. E.g. a notification sent without the
        // flag is shown bold with its marker.
        boolean unread = !Boolean.TRUE.equals(notification.getOpen());
        holder.title.setText(notification.getTitle());
        holder.title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        holder.description.setText(notification.getDescription());
        // INVISIBLE rather than GONE keeps the marker's space in the layout while it is hidden.
        holder.unread.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures this row's notification, so a recycled holder gets a fresh listener
        // on each bind and reports the item it now shows.
        holder.itemView.setOnClickListener(v -> listener.onNotificationClick(notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final View unread;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notification_title);
            description = itemView.findViewById(R.id.notification_description);
            unread = itemView.findViewById(R.id.notification_unread);
        }
    }
}
