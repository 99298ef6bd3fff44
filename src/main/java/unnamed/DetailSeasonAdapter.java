/*
 * Recycler adapter for a season's episode list. Each row inflates the episode layout into a
 * MobileDetailSeasonViewHolder that shares one EpisodeListener, and both setters replace the whole
 * item list before refreshing.
 */
package unnamed;

import android.view.ViewGroup;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.presentation.ui.adapter.MobileDetailSeasonViewHolder;

import java.util.Arrays;
import java.util.List;

public class DetailSeasonAdapter extends BaseRecyclerAdapter<Object> {
    public SeasonContract.EpisodeListener listener;

    public DetailSeasonAdapter(SeasonContract.EpisodeListener seasonListener) {
        this.listener = seasonListener;
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MobileDetailSeasonViewHolder(inflate(parent, R.layout.mobile_viewholder_item_episode), this.listener);
    }

    /**
     * Replaces the episodes shown (Assets or Contents).
     */
    public void setElements(List<?> elements) {
        // Clearing first makes this a full replacement rather than an append, and
        // notifyDataSetChanged then rebinds every row.
        getItems().clear();
        getItems().addAll(elements);
        notifyDataSetChanged();
    }

    public void setOleElements(OleAsset[] elements) {
        // Arrays.asList only wraps the array, but addAll copies its elements, so later changes to
        // the array do not reach the adapter.
        setElements(Arrays.asList(elements));
    }
}
