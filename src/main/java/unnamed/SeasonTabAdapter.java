/*
 * Builds each tab as a centred white TextView in code, asks the subclass for its label and makes
 * the tab at selected bold. A click moves selected to the holder's current position, then redraws
 * every tab so only the new one is bold, then calls onTabSelected. Because selected starts at 0,
 * the first tab is bold before any click.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of season tabs, as tablets show above a series' episodes. Subclasses give the
 * labels and say what picking one does; the picked tab is drawn in bold.
 */
public abstract class SeasonTabAdapter extends RecyclerView.Adapter<SeasonTabAdapter.TabHolder> {

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TabHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    /**
     * Index of the bold tab; it is not checked against getItemCount.
     */
    public int selected = 0;

    public abstract String getLabel(int position);

    public abstract void onTabSelected(int position);

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        int padding = AppUtils.dpToPx(12, parent.getContext());
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TabHolder(label);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        holder.label.setText(getLabel(position));
        holder.label.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound one, which may be stale
                // after changes. NO_POSITION means the holder is being removed or is not laid out
                // yet, so the click is ignored.
                int picked = holder.getAdapterPosition();
                if (picked == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = picked;
                // A full redraw is needed so that the previously bold tab goes back to normal.
                notifyDataSetChanged();
                onTabSelected(picked);
            }
        });
    }
}
