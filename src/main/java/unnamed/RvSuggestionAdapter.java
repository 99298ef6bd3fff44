/*
 * Shows each Suggestion's query in an inflated row and passes the tapped Suggestion to the
 * dialog's listener. setItems keeps the caller's list itself, so the list is shared rather than
 * copied.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Database.Suggestion;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile's earlier searches in the search dialog; a tap hands the search back.
 */
public class RvSuggestionAdapter extends RecyclerView.Adapter<RvSuggestionAdapter.ViewHolder> {

    public final CustomDialogSearch.SuggestionListener listener;
    /**
     * Can be set to null through setItems; getItemCount then reports 0.
     */
    public List<Suggestion> items = new ArrayList<>();

    public RvSuggestionAdapter(CustomDialogSearch.SuggestionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Suggestion> items) {
        // Not copied, so changes the caller makes later appear on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_vieholder_item_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Suggestion suggestion = items.get(position);
        holder.text.setText(suggestion.getQuery());
        // Captures the suggestion bound at this position, so a tap reports that item even after
        // the list changes.
        holder.itemView.setOnClickListener(v -> listener.onSuggestionSelected(suggestion));
    }

    @Override
    public int getItemCount() {
        // Handles the null list that setItems may store.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_suggestion);
            icon = itemView.findViewById(R.id.iv_suggestion);
        }
    }
}
