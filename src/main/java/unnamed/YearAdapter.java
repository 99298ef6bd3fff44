/*
 * Binds each year string to a text cell. A cell is marked selected when its text equals
 * selectedYear written in decimal, and tapping it passes its year string to the listener. The
 * adapter never changes the list or the selection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.R;

import java.util.List;

/**
 * A grid of years to pick from; the year already chosen is shown selected.
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    public interface OnYearSelectedListener {
        void onYearSelected(String year);
    }

    public final OnYearSelectedListener listener;
    public final List<String> years;
    public final int selectedYear;

    public YearAdapter(OnYearSelectedListener listener, List<String> years, int selectedYear) {
        this.listener = listener;
        this.years = years;
        this.selectedYear = selectedYear;
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false);
        return new YearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int position) {
        final String year = years.get(position);
        holder.yearView.setText(year);
        // For example, selectedYear 2021 becomes "2021", so only the cell reading exactly "2021"
        // is selected. Setting the flag on every bind clears it on a recycled cell.
        holder.yearView.setSelected(year.equals(String.valueOf(selectedYear)));
        // The listener is replaced on each bind, so a recycled cell always reports its latest
        // year.
        holder.yearView.setOnClickListener(v -> listener.onYearSelected(year));
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid, so onBindViewHolder is never reached with it.
        return years == null ? 0 : years.size();
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearView;

        public YearViewHolder(View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.tv_year);
        }
    }
}
