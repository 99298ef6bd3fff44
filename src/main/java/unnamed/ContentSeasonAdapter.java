/*
 * Turns a season-to-contents map into season tabs. The constructor keeps only the map's keys,
 * which a TreeMap gives in ascending order. Each tab position then stands for one season number,
 * used both for its label and for the listener's callback.
 */
package unnamed;

import android.content.Context;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Toolbox.content.Content;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Season tabs of a Toolbox series, one per season number in order.
 */
public class ContentSeasonAdapter extends SeasonTabAdapter {

    public interface Listener {
        void onContentSeasonSelected(Integer season);
    }

    public final Context context;
    public final Listener listener;
    public final List<Integer> seasons;

    public ContentSeasonAdapter(Context context, Listener listener, TreeMap<Integer, ArrayList<Content>> contentsBySeason) {
        this.context = context;
        this.listener = listener;
        // The contents are not kept, so the listener receives only the season number. For example,
        // keys {1, 3} give two tabs; position 1 is labelled with the season text followed by " 3"
        // and reports season 3.
        this.seasons = new ArrayList<>(contentsBySeason.keySet());
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    @Override
    public String getLabel(int position) {
        return context.getString(R.string.detail_serie_season) + " " + seasons.get(position);
    }

    @Override
    public void onTabSelected(int position) {
        listener.onContentSeasonSelected(seasons.get(position));
    }
}
