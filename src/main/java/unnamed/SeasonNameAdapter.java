package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Season tabs of a catalogue series. The seasons come as display name to chapter count, in name
 * order; a tab shows and reports the part of the name after the first comma ("Serie X, Temporada
 * 2" gives "Temporada 2").
 */
public class SeasonNameAdapter extends SeasonTabAdapter {

    public interface Listener {
        void onSeasonNameSelected(String seasonName);
    }

    public final Listener listener;
    public final List<String> names = new ArrayList<>();

    public SeasonNameAdapter(Listener listener, TreeMap<String, String> chaptersBySeason) {
        this.listener = listener;
        for (String displayName : chaptersBySeason.keySet()) {
            String[] parts = displayName.split(",");
            names.add(parts.length > 1 ? parts[1].trim() : displayName.trim());
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public String getLabel(int position) {
        return names.get(position);
    }

    @Override
    public void onTabSelected(int position) {
        listener.onSeasonNameSelected(names.get(position));
    }
}
