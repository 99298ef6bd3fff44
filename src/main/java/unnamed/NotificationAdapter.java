/*
 * Binds a mixed list of reminders to one-line rows of the platform's simple list layout. setItems
 * swaps in the whole list and redraws every row. Each bound row gets a text chosen by the item's
 * type and keeps the item as its view tag. That way the one shared click listener can tell from
 * the clicked view which reminder was tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminder rows of NotificationAccountFragment: an Asset's display name or a Content's title.
 * A row carries its item as tag, and a tap on it goes to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ReminderViewHolder> {

    public final View.OnClickListener listener;
    /**
     * Starts empty, so getItemCount gives 0 before setItems. setItems keeps the caller's list
     * itself rather than a copy, so later changes to that list show after the next redraw.
     */
    public List<Object> items = new ArrayList<>();

    public NotificationAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReminderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder holder, int position) {
        Object item = items.get(position);
        // An item that is neither an Asset nor a Content gets null as its text, which leaves the
        // row blank.
        holder.title.setText(item instanceof Asset ? ((Asset) item).getDisplayName()
                : item instanceof Content ? ((Content) item).getTitle() : null);
        // The tag is set again on every bind, because recycled rows would otherwise carry the item
        // they showed before.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
