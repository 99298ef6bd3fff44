/*
 * Gives SeasonTabAdapter one tab per season asset. A tab's label is the localized season word
 * followed by the asset's number, and selecting a tab hands that asset to the listener.
 */
package unnamed;

import android.content.Context;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;

import java.util.List;

/**
 * Season tabs of an Ole show, one per season asset.
 */
public class OleSeasonAdapter extends SeasonTabAdapter {

    public interface Listener {
        void onOleSeasonSelected(OleAsset season);
    }

    public final Context context;
    public final Listener listener;
    public final List<OleAsset> seasons;

    public OleSeasonAdapter(Context context, Listener listener, List<OleAsset> seasons) {
        this.context = context;
        this.listener = listener;
        this.seasons = seasons;
    }

    @Override
    public int getItemCount() {
        // A null season list counts as zero tabs.
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public String getLabel(int position) {
        // E.g. season number 2 gives the season string, a space and "2".
        return context.getString(R.string.detail_serie_season) + " " + seasons.get(position).getNumber();
    }

    @Override
    public void onTabSelected(int position) {
        listener.onOleSeasonSelected(seasons.get(position));
    }
}
